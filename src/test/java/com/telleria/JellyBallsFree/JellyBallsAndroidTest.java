/*
 * Plays the whole activity through GameHarness. Pausing freezes the frame counter and resuming
 * lets frames and taps go on. The options menu is empty, and a finished game's thread is no longer
 * an accelerometer listener.
 */
package com.telleria.JellyBallsFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class JellyBallsAndroidTest extends GameTestBase {
	@Test
	public void pausingStopsTheFrameLoopAndResumingGoesOn() throws Exception {
		game = new GameHarness();
		game.controller.pause();
		long frame = GameHarness.frame();
		// While paused, the frame id must stay the same through 300 ms.
		Thread.sleep(300);
		assertEquals(frame, GameHarness.frame());
		game.controller.resume();
		game.frames(3);
		game.tap(150, 128); // the arcade row
		game.waitFor(() -> game.drawn("menu-continuous-button"));
	}

	@Test
	public void theMenuOffersNoGameCommands() {
		game = new GameHarness();
		RoboMenu menu = new RoboMenu(game.activity);
		assertFalse(game.activity.onPrepareOptionsMenu(menu));
		assertEquals(0, menu.size());
	}

	@Test
	public void aClosedGameNoLongerListensToTheAccelerometer() {
		game = new GameHarness();
		SensorManager sensors = (SensorManager) game.activity.getSystemService(Context.SENSOR_SERVICE);
		game.finish();
		boolean listening = shadowOf(sensors).hasListener(game.activity.gameThread);
		// Cleared before the assertion so that tearDown does not finish the game a second time.
		game = null;
		assertFalse(listening);
	}
}
