package com.telleria.JellyBallsFree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JellyBallsAndroidTest extends GameTestBase {
	@Test
	public void pausingStopsTheFrameLoopAndResumingGoesOn() throws Exception {
		game = new GameHarness();
		game.controller.pause();
		long frame = GameHarness.frame();
		Thread.sleep(300);
		assertEquals(frame, GameHarness.frame());
		game.controller.resume();
		game.frames(3);
		game.tap(150, 128); // the arcade row
		game.waitFor(() -> game.drawn("menu-continuous-button"));
	}
}
