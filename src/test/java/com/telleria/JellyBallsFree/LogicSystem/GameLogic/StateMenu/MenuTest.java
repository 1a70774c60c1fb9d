/*
 * Drives the menu of a running game through GameHarness taps, and checks the results by the
 * sprites drawn, the activities started and the values left in shared preferences. The tap helpers
 * turn world coordinates into pixels, then poll until the expected sprite is drawn and the old
 * page's sprite is gone, so each step waits out a page switch before the next tap. Tests that need
 * saved progress or settings write them to the preferences before building the harness, which
 * reads them as the game starts.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.PreferenceIdCollection;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;
import com.telleria.JellyBallsFree.audio.MusicManager;
import com.telleria.JellyBallsFree.audio.SoundManager;

/**
 * The menu's pages, level choosers, settings and credits and how-to screens, played through
 * JellyBallsAndroid. The world is as high as the window (470) here, so a sprite drawn at world (x, y)
 * is tapped at pixel (x + 20, 450 - y).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends GameTestBase {
	/**
	 * Looks up a declared field and makes it accessible, so tests can read members the game does
	 * not expose, such as the music player or the sound pool.
	 */
	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Taps the sprite drawn at world (x, y), then waits until shown is drawn and gone is not. */
	private void tap(int x, int y, String shown, String gone) {
		// Example: world (130, 322) is tapped at pixel (150, 128). The wait checks gone only when
		// it is not null, so a tap that only adds a sprite can pass null.
		game.tap(x + 20, 450 - y);
		game.waitFor(() -> game.drawn(shown) && (gone == null || !game.drawn(gone)));
	}

	private void row(int y, String shown, String gone) {
		tap(130, y, shown, gone);
	}

	/** The level dots drawn, in order: available, surrender or unavailable. */
	private List<String> dots() {
		// A dot sprite reads like "lvl-dot-available x,y". Cutting from index 8, the length of the
		// prefix, up to the space leaves the status, in the order game.sprites() lists them.
		List<String> dots = new ArrayList<>();
		for (String sprite : game.sprites())
			if (sprite.startsWith("lvl-dot-"))
				dots.add(sprite.substring(8, sprite.indexOf(' ')));
		return dots;
	}

	private void tapDot(int index) {
		for (String sprite : game.sprites())
			if (sprite.startsWith("lvl-dot-") && index-- == 0) {
				String[] xy = sprite.substring(sprite.indexOf(' ') + 1).split(",");
				game.tap(Integer.parseInt(xy[0]) + 20, 450 - Integer.parseInt(xy[1]));
				return;
			}
	}

	/**
	 * Pads the expected statuses with "unavailable" up to ten entries, so dots("available") stands
	 * for one open dot and nine closed ones.
	 */
	private static List<String> dots(String... first) {
		List<String> dots = new ArrayList<>(asList(first));
		while (dots.size() < 10)
			dots.add("unavailable");
		return dots;
	}

	private Intent nextStarted() {
		Intent[] intent = new Intent[1];
		game.waitFor(() -> (intent[0] = shadowOf(game.activity).getNextStartedActivity()) != null);
		return intent[0];
	}

	@Test
	public void pagesSwitchOnATapAndTheirBackButtonsReturn() {
		game = new GameHarness();
		// Without a market app the ad row is not drawn. World (20, 50) is each page's back button.
		// From the options page, row 154 opens a further page; one back tap returns to options and
		// a second to the arcade page.
		assertFalse(game.drawn("menu-my-ad"));
		row(322, "menu-continuous-button", "menu-arcade-button");
		tap(20, 50, "menu-arcade-button", "menu-continuous-button");
		row(280, "menu-get-all-button", "menu-arcade-button");
		tap(20, 50, "menu-arcade-button", "menu-get-all-button");
		row(238, "menu-game-options", "menu-arcade-button");
		row(154, "menu-dif-medium", "menu-game-options");
		tap(20, 50, "menu-game-options", "menu-dif-medium");
		tap(20, 50, "menu-arcade-button", "menu-game-options");
	}

	@Test
	public void myAdRowShowsWithAMarketAppAndOpensTheMarket() {
		PackageInfo market = new PackageInfo();
		market.packageName = "com.android.vending";
		// Installing a package with this name makes the ad row appear. The tap at pixel y 450 -
		// 196 hits that row and must start an ACTION_VIEW intent with a market URI.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
		game = new GameHarness();
		assertTrue(game.drawn("menu-my-ad"));
		game.tap(150, 450 - 196);
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market", intent.getData().getScheme());
	}

	@Test
	public void choosersShowSavedProgressPageAndStartTheTappedLevel() {
		// With this string, sheet 1 must show levels 1 to 3 as available, surrender and available,
		// and sheet 2 must open only level 11. Levels not listed show as unavailable.
		GameHarness.prefs().edit().putString("levels_state_classical", "1,2g,3,11").commit();
		game = new GameHarness();
		row(280, "menu-classic-button", "menu-arcade-button");
		row(196, "map-sheet-classic-1", "menu-classic-button");
		assertEquals(dots("available", "surrender", "available"), dots());
		tap(262, 62, "map-sheet-classic-2", "map-sheet-classic-1"); // next sheet: levels 11-15
		assertEquals(asList("available", "unavailable", "unavailable", "unavailable", "unavailable"), dots());
		tap(162, 62, "map-sheet-classic-1", "map-sheet-classic-2"); // previous sheet
		// leaving the chooser brings page 2 back, and it still works
		tap(-10, 50, "menu-classic-button", "map-sheet-classic-1");
		row(196, "map-sheet-classic-1", "menu-classic-button");
		// Dot 1 is level 2, the surrender one. It must still start a classic level (state 2), and
		// the static load counter must show one load.
		tapDot(1);
		game.waitFor(() -> game.stateId() == 2);
		assertEquals(1, GridLevel.levelsLoaded);

		// Each pair is a row on the get-all page and the state id that its chooser's first dot
		// starts. openLevel(1, 0) returns to the menu before each round.
		for (int[] chooser : new int[][] { { 280, 7 }, { 238, 3 } }) {
			game.openLevel(1, 0);
			row(280, "menu-get-all-button", "menu-arcade-button");
			row(chooser[0], "lvl-dot-available", "menu-get-all-button");
			tapDot(0);
			game.waitFor(() -> game.stateId() == chooser[1]);
		}
	}

	@Test
	public void choosersReadTheProgressTheGameWritesAndDropABrokenOne() {
		// The bare activity serves only as the Context for the writes. Adding id 2 again with 2,
		// after it was added with 3, must leave one entry still marked g, giving "1,2g,3".
		Activity context = Robolectric.buildActivity(Activity.class).get();
		PreferenceIdCollection.addIdToPreference(context, "levels_state_get_all", 1, 2, false);
		PreferenceIdCollection.addIdToPreference(context, "levels_state_get_all", 2, 3, false);
		PreferenceIdCollection.addIdToPreference(context, "levels_state_get_all", 3, 2, false);
		PreferenceIdCollection.addIdToPreference(context, "levels_state_get_all", 2, 2, false);
		assertEquals("1,2g,3", GameHarness.prefs().getString("levels_state_get_all", ""));
		// A non-numeric entry makes the whole key be removed when the game starts, so the
		// labyrinth chooser then shows only its first level open.
		GameHarness.prefs().edit().putString("levels_state_labirynth", "1,two").commit();
		game = new GameHarness();
		assertFalse(GameHarness.prefs().contains("levels_state_labirynth"));
		row(280, "menu-get-all-button", "menu-arcade-button");
		row(280, "lvl-dot-available", "menu-get-all-button");
		assertEquals(dots("available", "surrender", "available"), dots());
		tap(-10, 50, "menu-labirynth-button", "lvl-dot-available");
		row(238, "lvl-dot-available", "menu-labirynth-button");
		assertEquals(dots("available"), dots());
	}

	@Test
	public void optionsAndStarsToggleOnATapAndAreSaved() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		game = new GameHarness();
		MediaPlayer music = (MediaPlayer) field(MusicManager.class, "player").get(MusicManager.getInstance(null));
		assertTrue(music.isPlaying());
		row(238, "menu-graphic-high", "menu-arcade-button");
		row(322, "menu-graphic-low", "menu-graphic-high");
		game.waitFor(() -> ShadowToast.showedToast("Graphics quality changed."));
		row(280, "menu-sound-off", "menu-sound-on");
		row(238, "menu-music-off", "menu-music-on");
		assertFalse(music.isPlaying());
		row(196, "menu-openfeint-on", "menu-openfeint-off");
		tap(20, 50, "menu-arcade-button", "menu-graphic-low");
		row(280, "menu-get-all-button", "menu-arcade-button");
		tap(199, 161, "stars-hard", null); // generated classic
		tap(20, 50, "menu-arcade-button", "menu-get-all-button");
		row(322, "menu-continuous-button", "menu-arcade-button");
		// Each mode's stars are tapped at world (199, y), and the test waits for the hard stars
		// sprite at exactly that position before it taps the next row.
		for (int y : new int[] { 287, 245, 203 }) { // continuous, ceiling, shield
			game.tap(219, 450 - y);
			game.waitFor(() -> game.sprites().contains("stars-hard 199," + y));
		}

		SharedPreferences prefs = GameHarness.prefs();
		assertEquals(2, prefs.getInt("GameSettings_graphic_quality", 0));
		assertEquals(2, prefs.getInt("GameSettings_sound", 0));
		assertEquals(4, prefs.getInt("GameSettings_music", 0));
		assertEquals(2, prefs.getInt("GameSettings_open_feint_status", 0));
		for (String key : new String[] { "generate_classic", "continous", "ceilinng", "shield" })
			assertEquals(key, 3, prefs.getInt("GameSettings_difficulty_" + key, 0));
	}

	@Test
	public void soundOnPlaysBoopOnAPopAndOffDoesNot() throws Exception {
		GameHarness.prefs().edit().putInt("GameSettings_sound", 2).commit();
		game = new GameHarness();
		// The first pass keeps sound saved as 2, which the menu shows as off. The second pass
		// turns sound on from the options page, then opens the same level.
		for (boolean on : new boolean[] { false, true }) {
			if (on) {
				game.openLevel(1, 0);
				row(238, "menu-sound-off", "menu-arcade-button");
				row(280, "menu-sound-on", "menu-sound-off");
			}
			game.openLevel(2, 0); // classic level 1, as its chooser starts it
			game.waitFor(() -> game.sprites().contains("ball-red 10,94"));
			Object player = field(AbstractGameMode.class, "soundPlayer").get(game.state());
			SoundPool pool = (SoundPool) field(SoundManager.class, "soundPool").get(player);
			// This pixel lands on the red ball drawn at world (10, 94). Waiting for that sprite to
			// vanish makes sure the pop ran before the pool is checked.
			game.tap(28, 470 - 112); // the red group at the bottom left
			game.waitFor(() -> !game.sprites().contains("ball-red 10,94"));
			assertEquals(on, shadowOf(pool).wasResourcePlayed(R.raw.boop));
		}
	}

	@Test
	public void creditsAndHowToOpenFromTheMenuAndCloseAndTheGameGoesOn() {
		game = new GameHarness();
		// Gives the game window focus, as a running activity has. Each screen is opened from its
		// menu row while the game is paused. The screen closes through its own back button or the
		// back key, and the game resumes. The last row tap shows the menu still answers.
		game.controller.windowFocusChanged(true);
		for (Class<?> screen : new Class<?>[] { HowToActivity.class, CreditsActivity.class }) {
			game.tap(150, 450 - (screen == HowToActivity.class ? 196 : 154));
			Intent intent = nextStarted();
			assertEquals(screen.getName(), intent.getComponent().getClassName());
			game.controller.pause();
			ActivityController<? extends Activity> child = Robolectric.buildActivity(
					screen.asSubclass(Activity.class), intent).setup();
			if (screen == CreditsActivity.class)
				child.get().findViewById(R.id.button_credits_back).performClick();
			else
				child.get().onBackPressed();
			assertTrue(child.get().isFinishing());
			child.pause().stop().destroy();
			game.controller.resume();
		}
		row(322, "menu-continuous-button", "menu-arcade-button");
	}
}
