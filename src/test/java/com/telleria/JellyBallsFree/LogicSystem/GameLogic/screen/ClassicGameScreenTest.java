/*
 * Plays the generated classic mode, state 9. The first test enters it from the game loop, reads
 * the goal, checks a full random grid of variants 1 to 4 on 8 columns by 11 rows, and checks that
 * a pop of n balls scores n(n+1)/2 and that grid and score come back after leaving. The second
 * test loads a saved medium game with one move left, and checks the game-over dialog with its
 * hi-score and each of its two buttons. grid() prints the grid column by column, with "|" closing
 * each column.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.ClassicalGameTest;

/** Generated classic (state 9) played from JellyBallsAndroid. */
@RunWith(RobolectricTestRunner.class)
public class ClassicGameScreenTest extends GameTestBase {
	/** The grid column by column, bottom up, one digit a ball and '.' for an empty cell. */
	private String grid() {
		AbstractGameMode g = (AbstractGameMode) game.state();
		return game.onLoop(() -> {
			String s = "";
			for (int c = 0; c < g.columns; c++)
				for (int r = 0; r < g.rows; r++)
					s += (g.grid[c][r] == null ? "." : "" + g.grid[c][r].getVariant()) + (r == g.rows - 1 ? "|" : "");
			return s;
		});
	}

	private static String texts() {
		return GameHarness.texts(GameHarness.dialog().getWindow().getDecorView()).toString();
	}

	@Test
	public void startsAFullRandomGridThatComesBackAfterLeaving() {
		game = new GameHarness();
		game.onLoop(() -> {
			// The state change runs on the game loop thread, as all game access does here.
			game.logic().setMainGameState(9);
			return null;
		});
		game.waitForDialog();
		assertEquals("[Goal, Pop groups of two or more. The game ends when no move is left., "
				+ "Tip: press the menu key to see the goal again., [OK]]", texts());
		game.press("OK");
		ClassicGameScreen g = (ClassicGameScreen) game.state();
		String grid = grid();
		// Eight columns of eleven digits 1 to 4 and more than one distinct digit, so the grid is
		// full and not a single colour.
		assertTrue(grid, grid.matches("([1-4]{11}\\|){8}") && grid.replace("|", "").chars().distinct().count() > 1);
		// Cell i is column i / 11 and row i % 11, so the search walks all 88 cells column by
		// column and taps the first one isReady reports.
		int ready = game.onLoop(() -> {
			for (int i = 0; i < 88; i++)
				if (g.grid[i / 11][i % 11].isReady())
					return i;
			return -1;
		});
		game.tapCell(ready / 11, ready % 11);
		// The pattern asks that each column be digits then dots and that fully empty columns come
		// last: balls have fallen and columns have closed to the left.
		game.waitFor(() -> grid().contains(".") && grid().matches("(\\d+\\.*\\|)*(\\.+\\|)*"));
		int n = grid().replaceAll("[\\d|]", "").length();
		// n is the number of removed balls, the dots; three balls would give 3·4/2 = 6.
		assertEquals(n * (n + 1) / 2, g.scorePanel.getTotalScore());
		grid = grid();
		game.controller.pause();
		game.finish();
		game = new GameHarness();
		assertEquals(9, game.stateId());
		assertEquals(grid, grid());
		assertEquals(n * (n + 1) / 2, ((AbstractGameMode) game.state()).scorePanel.getTotalScore());
	}

	@Test
	public void noMoveLeftEndsWithTheHiScoreThenRestartsOrGoesToTheMenu() {
		// a saved medium game at 40 points: columns of 1,2,1.. and 3,4,3.. have no move but the
		// pair of 4s at the top right
		String[] rows = new String[11];
		for (int r = 0; r < 11; r++)
			rows[r] = (r % 2 == 0 ? "13131313" : "24242424");
		rows[10] = "13131314";
		for (String button : new String[] { "Restart", "Menu" }) {
			ClassicalGameTest.saveGame(9, 40, rows);
			game = new GameHarness();
			game.press("OK");
			// Popping that pair gives 2·3/2 = 3 points, so the score ends at 43 with no move left.
			game.tapCell(7, 10);
			// Preferences keep the stored hi-score of 43 across both rounds, so only the first
			// round beats it; the second shows the stored best instead.
			String expected = button.equals("Restart") ? "[Game over, New hi-score!, 43, [Restart], [Menu]]"
					: "[Game over, Best score on medium difficulty:, 43, [Restart], [Menu]]";
			// The wait is for the hi-score text view, not just any dialog, so the score is read
			// after it is filled in.
			game.waitFor(() -> GameHarness.dialog() != null
					&& GameHarness.dialog().findViewById(R.id.generate_classic_hi_score_text) != null);
			assertEquals(expected, texts());
			assertEquals(43, GameHarness.prefs().getInt("Generate_Classic_HiScore_MEDIUM", 0));
			ClassicGameScreen g = (ClassicGameScreen) game.state();
			game.press(button);
			if (button.equals("Restart"))
				game.waitFor(() -> grid().matches("([1-4]{11}\\|){8}") && g.scorePanel.getTotalScore() == 0);
			else
				game.waitFor(() -> game.stateId() == 1);
			game.finish();
			game = null;
		}
	}
}
