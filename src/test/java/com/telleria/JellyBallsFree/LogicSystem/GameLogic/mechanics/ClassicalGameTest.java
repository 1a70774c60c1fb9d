/*
 * Plays the classic levels, state 2, through the harness: tests open a level or load a saved
 * board, tap cells and read each column bottom up as a string. saveGame writes the preferences a
 * restored game reads at start (state id, grid and level 1's score window), and
 * ClassicGameScreenTest reuses it. The tests cover popping with its score, label and sound, losing
 * with each dialog button, coming back after leaving, the options menu and the last two levels.
 * soundPlayed uses reflection to reach the mode's private sound pool and asks Robolectric's shadow
 * whether the boop sound played.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import static com.telleria.JellyBallsFree.GameHarness.cell;
import static com.telleria.JellyBallsFree.GameHarness.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.LogicSystem.MenuCommand;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
import com.telleria.JellyBallsFree.audio.SoundManager;

/** Classic levels (state 2) played from JellyBallsAndroid. */
@RunWith(RobolectricTestRunner.class)
public class ClassicalGameTest extends GameTestBase {
	/** A saved game in progress at level 1 (target 115), the board given bottom row first. */
	public static void saveGame(int stateId, int score, String... rows) {
		// Each ball becomes "/%a<variant>%b<column>%c<row>", and the array index is the row, so
		// rows[0] is the bottom row. "22343541","1" gives nine entries, the last being the '1' at
		// column 0, row 1.
		String grid = "";
		for (int r = 0; r < rows.length; r++)
			for (int c = 0; c < rows[r].length(); c++)
				if (rows[r].charAt(c) != '.')
					grid += "/%a" + rows[r].charAt(c) + "%b" + c + "%c" + r;
		// Start score 0 and end score 115 set the level's target, which the lose dialog quotes as
		// "You needed 115 points".
		GameHarness.prefs().edit().putInt("BaseLogic_game_state_id", stateId).putString("GameMode_grid_balls", grid)
				.putInt("panel_lvl_numb", 1).putInt("ScoreManager_lvl_numb", 1).putInt("ScoreManager_overall_score", score)
				.putInt("ScoreManager_start_lvl_score", 0).putInt("ScoreManager_end_lvl_score", 115).commit();
	}

	/** Column c bottom up: the variant's last digit, '.' for an open cell (EmptyCell is 100 -> 0). */
	static String column(GameHarness game, int c) {
		// Only the variant's last digit is kept. "21114.00000" thus reads as five balls from the
		// bottom, one open cell and five cells whose variant ends in 0, out of 11 rows.
		AbstractGameMode g = (AbstractGameMode) game.state();
		return game.onLoop(() -> {
			String s = "";
			for (int r = 0; r < g.rows; r++)
				s += g.grid[c][r] == null ? "." : "" + g.grid[c][r].getVariant() % 10;
			return s;
		});
	}

	/**
	 * Both fields are private: setAccessible lets the test reach the mode's soundPlayer and then
	 * the SoundManager's SoundPool. Renaming either field makes this throw.
	 */
	private boolean soundPlayed(AbstractGameMode g) throws Exception {
		Field player = AbstractGameMode.class.getDeclaredField("soundPlayer");
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		player.setAccessible(true);
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(player.get(g))).wasResourcePlayed(R.raw.boop);
	}

	@Test
	public void popsGroupsScoresAndPassesTheLevel() throws Exception {
		game = new GameHarness();
		ClassicalGame g = (ClassicalGame) game.openLevel(2, 0, "OK");
		assertEquals("21114.00000", column(game, 4));
		// finger down and dragging on the green group of three: its gain shows at the finger
		View view = ((ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// The down and the move land on the same cell, with frames run between them, so the game
		// loop sees a drag held on the group.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell(5, 0)[0], cell(5, 0)[1], 0));
		game.frames(2);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, cell(5, 0)[0], cell(5, 0)[1], 0));
		game.frames(2);
		// The gain label is the sprite "abc-6", drawn near the finger at an x in the 200s and a y
		// in the 100s.
		assertTrue(game.sprites().toString(), game.sprites().stream().anyMatch(s -> s.matches("abc-6 2\\d\\d,1\\d\\d")));
		// Sound is turned on before the tap, so the pop can play the boop checked below.
		shadowOf(game.activity).clickMenuItem(MenuCommand.SoundOn.ordinal());
		game.tapCell(5, 0);
		game.waitFor(() -> column(game, 5).startsWith("1"));
		assertEquals("1114..00000", column(game, 4));
		assertEquals("114...00000", column(game, 5));
		// Three balls give 6 points, which fits n(n+1)/2 for n = 3.
		assertEquals(6, g.scorePanel.getTotalScore());
		assertTrue(game.sprites().contains("abc-6 185,446"));
		assertTrue(game.sprites().contains("upper-panel-progress-bar -109,446"));
		assertTrue(soundPlayed(g));
		game.tapCell(0, 0);
		game.waitFor(() -> g.scorePanel.getLevel() == 2);
		game.frames(5);
		assertEquals(1, shown(R.id.button_passed_ok));
		assertEquals(0, shown(R.id.button_all_passed_ok));
		// Passing level 1 opens level 2, and the saved list holds both.
		assertEquals("1,2", GameHarness.prefs().getString("levels_state_classical", ""));
		// The score shown restarts from 0 for the new level.
		assertEquals(0, g.scorePanel.getTotalScore());
		assertTrue(game.sprites().contains("abc-2 301,446"));
		assertTrue(game.drawn("border-8x7"));
	}

	@Test
	public void aBoardWithNoMoveLosesAndEachLoseButtonWorks() {
		// Each round saves the same board, plays it in a fresh harness, presses one button, then
		// finishes that harness and clears the field itself.
		for (String button : new String[] { "Try again", "Menu", "Give up" }) {
			saveGame(2, 0, "22343541", "1");
			game = new GameHarness();
			game.press("OK");
			game.tapCell(0, 0);
			Dialog lose = game.waitForDialog();
			// Popping the two 2s leaves no group of two, so the lose dialog comes at once.
			assertEquals("[Game over, No moves left. You needed 115 points., [Try again], [Menu], [Give up]]",
					GameHarness.texts(lose.getWindow().getDecorView()).toString());
			// the red fell into the hole and the columns closed to the left
			assertEquals("1..........", column(game, 0));
			assertEquals("3..........", column(game, 1));
			assertEquals("...........", column(game, 7));
			ClassicalGame g = (ClassicalGame) game.state();
			game.press(button);
			if (button.equals("Try again")) {
				// Try again restores level 1's own board, not the saved one, with the score back
				// to 0.
				game.waitFor(() -> column(game, 0).equals("11144.00000") && g.scorePanel.getTotalScore() == 0);
				game.press("OK");
			} else if (button.equals("Menu"))
				game.waitFor(() -> game.stateId() == 1);
			else
				game.waitFor(() -> g.scorePanel.getLevel() == 2
						&& GameHarness.prefs().getString("levels_state_classical", "").equals("1g,2"));
			game.finish();
			game = null;
		}
	}

	@Test
	public void leavingAndStartingAgainBringsTheGameBack() {
		game = new GameHarness();
		game.openLevel(2, 0, "OK");
		game.tapCell(5, 0);
		game.waitFor(() -> column(game, 5).startsWith("1"));
		String[] before = new String[8];
		for (int c = 0; c < 8; c++)
			before[c] = column(game, c);
		// The game is paused, as on leaving, before it finishes; a new harness must return to
		// state 2 with the same score, level and columns.
		game.controller.pause();
		game.finish();
		game = new GameHarness();
		assertEquals(2, game.stateId());
		ClassicalGame again = (ClassicalGame) game.state();
		assertEquals(6, again.scorePanel.getTotalScore());
		assertEquals(1, again.scorePanel.getLevel());
		for (int c = 0; c < 8; c++)
			assertEquals(before[c], column(game, c));
	}

	@Test
	public void optionsMenuShowsTheGoalAndGivesUp() {
		game = new GameHarness();
		// No "OK" is passed, so the goal dialog stays open and its text can be read.
		ClassicalGame g = (ClassicalGame) game.openLevel(2, 0);
		game.waitForDialog();
		assertEquals("[Goal, Score 115 points to pass this level., Tip: press the menu key to see the goal again., "
				+ "[OK]]", GameHarness.texts(GameHarness.dialog().getWindow().getDecorView()).toString());
		game.press("OK");
		shadowOf(game.activity).clickMenuItem(MenuCommand.ShowGoal.ordinal());
		// The goal's OK button has now been shown twice: at the start and from the menu.
		game.waitFor(() -> shown(R.id.button_goal_ok) == 2 && GameHarness.dialog() != null);
		game.press("OK");
		shadowOf(game.activity).clickMenuItem(MenuCommand.GiveUp.ordinal());
		game.waitFor(() -> g.scorePanel.getLevel() == 2);
		assertEquals("1g,2", GameHarness.prefs().getString("levels_state_classical", ""));
	}

	@Test
	public void theLastTwoLevelsPassOnceEach() {
		game = new GameHarness();
		// Index 13 is level 14; one tap clears it and opens 15, the last, and the same tap on
		// level 15 ends the game.
		ClassicalGame g = (ClassicalGame) game.openLevel(2, 13, "OK");
		game.tapCell(1, 4);
		game.waitFor(() -> g.scorePanel.getLevel() == 15);
		game.frames(5);
		assertEquals(1, shown(R.id.button_passed_ok));
		assertEquals(0, shown(R.id.button_all_passed_ok));
		game.tapCell(1, 4);
		game.waitFor(() -> shown(R.id.button_all_passed_ok) > 0);
		game.frames(10);
		assertEquals(1, shown(R.id.button_all_passed_ok));
		game.press("OK");
		game.waitFor(() -> game.stateId() == 1);
	}
}
