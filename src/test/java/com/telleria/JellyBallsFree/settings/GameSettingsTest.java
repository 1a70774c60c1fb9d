/*
 * Checks that settings written through one GameSettings object are read back by a new one built
 * from the same activity's preferences. The test seeds raw preference values, calls setters, then
 * builds a second instance and checks it. reset() nulls both static instance fields, after every
 * test and before each initialise.
 */
package com.telleria.JellyBallsFree.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.audio.MusicManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {
	// Both singletons outlive a test in Robolectric's sandbox: start and leave them empty.
	@After
	public void reset() throws Exception {
		// Reflection reaches the private static field, so each initialise starts with no instance
		// held.
		for (Class<?> c : new Class<?>[] { GameSettings.class, MusicManager.class }) {
			java.lang.reflect.Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	private GameSettings fresh(Activity activity) throws Exception {
		reset();
		return GameSettings.initialise(activity);
	}

	@Test
	public void settingsAreSavedAndReadBackUnderTheirKeys() throws Exception {
		// Gives every media source a 1000 ms duration and no preparation delay, so Robolectric's
		// MediaPlayer can prepare music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SharedPreferences prefs = activity.getSharedPreferences("SameDroid2Prefs", Activity.MODE_PRIVATE);
		prefs.edit().putInt("GameSettings_music", 1).putInt("GameSettings_difficulty_ceilinng", 3).commit();
		GameSettings settings = fresh(activity);
		assertEquals(3, settings.getDifficultyCeiling());
		assertEquals(1, GameSettings.graphicQuality);

		// Stores a hi score per classic difficulty. After reload, the last difficulty set, 3,
		// shows 90, and switching to 1 shows 70.
		settings.setDifficultyGenerateClassic(1);
		settings.setHiScore(70);
		settings.setDifficultyGenerateClassic(3);
		settings.setHiScore(90);
		// A title read from resources is equal text, not the same object.
		settings.setGraphicQuality(new String("DETAILS"), 2);
		// The reload expects 2, so this call with another title must not store its 1.
		settings.setGraphicQuality("OTHER", 1);
		settings.setSound(0);
		// The later setMusic(1) replaces 3, so 1 is read back.
		settings.setMusic(3);
		settings.setMusic(1);
		settings.setLogicalManualGravity(false);
		settings.setDifficultyShield(1);

		settings = fresh(activity);
		assertEquals(90, settings.getHiScore());
		settings.setDifficultyGenerateClassic(1);
		assertEquals(70, settings.getHiScore());
		assertEquals(2, GameSettings.graphicQuality);
		assertEquals(0, settings.getSound());
		assertEquals(1, settings.getMusic());
		assertEquals(false, settings.isLogicalManualGravity());
		assertEquals(1, settings.getDifficultyShield());
	}
}
