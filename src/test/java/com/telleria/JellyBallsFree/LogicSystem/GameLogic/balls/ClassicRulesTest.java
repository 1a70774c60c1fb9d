/*
 * Plays classic level 1 with boards built from map strings, which are loaded and read through
 * onLoop on the game's loop. Each board is read back as a text picture, once by variant and once
 * by readiness, and the same pictures must return after the grid is saved to preferences and
 * loaded again. Other tests pin the shipped classic maps, the scoring of pops, the loss when the
 * board runs out below the target, and the swipe detector.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelMap;

/** The rules classic play rests on, run in a classic level (state 2) on the game's loop. */
@RunWith(RobolectricTestRunner.class)
public class ClassicRulesTest extends GameTestBase {
	private GridLevel level;

	/** Starts classic level 1 and loads the map (top row first) in its place, target 1000. */
	private void play(String... rows) {
		game = new GameHarness();
		level = (GridLevel) game.openLevel(2, 0, "OK");
		LevelMap map = new LevelMap(rows[0].length(), rows.length);
		for (String row : rows)
			map.addRow(row);
		// The moves value serves as the score target here: the loss dialog below quotes 1000
		// points.
		map.setMoves(1000);
		map.setStartX(1);
		map.setStartY(1);
		game.onLoop(() -> {
			level.loadLevel(map);
			return null;
		});
	}

	/** Rows 4..0 top first: the variant (q black, # wall, _ EmptyCell, . open) or readiness (+/-). */
	private String picture(boolean readiness) {
		return game.onLoop(() -> {
			String s = "";
			// Each row is 8 cells, with a slash after every row except row 0. So index 18 is
			// column 0 of row 2: nine characters for row 4, then nine for row 3.
			for (int r = 4; r >= 0; r--)
				for (int c = 0; c < 8; c++) {
					BaseGroupBall b = level.grid[c][r];
					int v = b == null ? -1 : b.getVariant();
					s += b == null ? "." : v == 100 ? "_" : readiness ? (b.isReady() ? "+" : "-")
							: v > 100 ? "q" : v == 11 ? "#" : "" + v;
					s += c == 7 && r > 0 ? "/" : "";
				}
			return s;
		});
	}

	private void popTo(int c, int r, int score) {
		game.tapCell(c, r);
		game.waitFor(() -> level.scorePanel.getTotalScore() == score);
	}

	@Test
	public void mapTilesMatchPopAndComeBackFromTheSaveString() {
		play("nxgbyvgs", "qq#rgbyv", "gbyqbv?g", "yvqnry^r");
		// Each shipped classic map must have this target, a start Y equal to its number, width 8,
		// height 4 to 10, and only known tile letters.
		int[] targets = { 115, 120, 150, 150, 200, 140, 120, 290, 160, 85, 170, 160, 210, 150, 120 };
		for (int i = 0; i < 15; i++) {
			LevelMap map = level.levelSelector.getClassicalLevel(i);
			assertEquals(targets[i] + " " + (i + 1) + " 8", map.getMoves() + " " + map.getStartY() + " " + map.getWidth());
			assertTrue(map.getHeight() >= 4 && map.getHeight() <= 10);
			for (int c = 0; c < 8; c++)
				for (int r = 0; r < map.getHeight(); r++)
					assertTrue("level " + (i + 1), "rgbyvnqc^&*()s#x".indexOf(map.getTile(c, r)) >= 0);
		}
		String variants = "________/6.234528/qq#12345/234q35.2/45q61411";
		String ready = "________/-.-----+/--------/------.-/---++-++";
		assertEquals(variants, picture(false));
		assertEquals(ready, picture(true));
		SharedPreferences prefs = GameHarness.prefs();
		// Saving goes through the game logic, and the fragments below must appear, exactly as
		// written, in the stored grid string.
		String saved = game.onLoop(() -> {
			SharedPreferences.Editor editor = prefs.edit();
			game.logic().saveState(editor);
			editor.commit();
			return prefs.getString("GameMode_grid_balls", "");
		});
		for (String ball : new String[] { "%a6%b0%c3%d", "%a101%b0%c2/", "%a100%b0%c4/", "%a11%b2%c2%l/", "%a1%b6%c0%f/",
				"%a8%b7%c3/" })
			assertTrue(saved, saved.contains(ball));
		game.onLoop(() -> {
			level.loadGrid(prefs);
			return null;
		});
		assertEquals(variants, picture(false));
		assertEquals(ready, picture(true));
		popTo(7, 3, 1); // silver alone: T(1)
		popTo(4, 0, 4); // rainbow and red: T(2)
		popTo(7, 0, 10); // red with a double: 2 T(2)
		game.tapCell(0, 2); // black never pops
		game.frames(20);
		assertEquals(10, level.scorePanel.getTotalScore());
		assertEquals("q", picture(false).substring(18, 19));
	}

	@Test
	public void clearingTheBoardBelowTheTargetLoses() {
		// Popping the only pair leaves nothing to play, with far fewer than 1000 points, so the
		// loss dialog must show these texts.
		play("rrxxxxxx");
		game.tapCell(0, 0);
		game.waitFor(() -> GameHarness.dialog() != null && GameHarness.dialog().findViewById(R.id.lose_text) != null);
		assertEquals("[Game over, No moves left. You needed 1000 points., [Try again], [Menu], [Give up]]",
				GameHarness.texts(GameHarness.dialog().getWindow().getDecorView()).toString());
	}

	@Test
	public void aSwipeCallsItsListenerOnce() {
		play("rrxxxxxx");
		int[] calls = new int[1];
		Direction direction = game.onLoop(() -> {
			// The detector gets an empty 8 by 11 grid and a listener that counts its calls. After
			// an up, two downs moving right and a move, the direction must be RIGHT, with one
			// listener call.
			SwipeDetector swipe = new SwipeDetector(new BaseGroupBall[8][11], 8, 11, false, () -> calls[0]++);
			swipe.onTouchUp(40, 200);
			swipe.onTouchDown(120, 205);
			swipe.onTouchDown(200, 210);
			swipe.onTouchMove(200, 210);
			return swipe.getDirection();
		});
		assertEquals(Direction.RIGHT, direction);
		assertEquals(1, calls[0]);
	}
}
