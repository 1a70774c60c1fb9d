package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GravityComponent;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelMap;

/**
 * Labyrinth levels (state 3). A board reads top row first: '.' empty, '#' wall, else the ball's
 * variant; it is awaited until no ball moves. Swipes are left, right, up and down at mid screen. A level is
 * opened as its chooser dot does, and OK closes its goal and steering dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class LabyrinthLevelTest extends GameTestBase {
	private void swipe(char to) {
		int dx = to == 'L' ? -1 : to == 'R' ? 1 : 0, dy = to == 'U' ? -1 : to == 'D' ? 1 : 0;
		game.swipe(160 - 100 * dx, 235 - 100 * dy, 160 + 100 * dx, 235 + 100 * dy);
	}

	/** Run on the loop thread. */
	private static String rows(LabyrinthLevel g) {
		String s = "";
		for (int r = g.currentLevel.getHeight() / 2 - 1; r >= 0; r--)
			for (int c = 0; c <= g.columns; c++)
				s += c == g.columns ? (r > 0 ? "/" : "") : g.grid[c][r] == null ? "." : g.grid[c][r].getVariant() == 11 ? "#" : "" + g.grid[c][r].getVariant();
		return s;
	}

	private String board(LabyrinthLevel g) {
		return game.onLoop(() -> GravityComponent.hasMovingObjects() ? rows(g) + " moving" : rows(g));
	}

	private void expect(LabyrinthLevel g, String want) {
		try {
			game.waitFor(() -> want.equals(board(g)));
		} catch (AssertionError timedOut) {
			assertEquals(want, board(g));
		}
	}

	/** Loads a map of our own (number 5) into the running level; returns its board as loaded. */
	private String load(LabyrinthLevel g, String... lines) {
		LevelMap map = new LevelMap(lines[0].length(), lines.length);
		for (String line : lines)
			map.addRow(line);
		map.setStartX(3);
		map.setStartY(5);
		return game.onLoop(() -> {
			g.loadLevel(map);
			return rows(g);
		});
	}

	@Test
	public void ballsStopAtTrappingBallsAndWallsAndSolvingPassesTheLevel() {
		game = new GameHarness();
		LabyrinthLevel g = (LabyrinthLevel) game.openLevel(3, 2, "OK", "OK");
		swipe('R');
		expect(g, "......../......../......../...11...");
		game.tapCell(4, 0);
		expect(g, "......../......../2......3/3......2");
		assertEquals(4, g.scorePanel.getLevel());
		assertEquals("3,4", GameHarness.prefs().getString("levels_state_labirynth", ""));
		swipe('L');
		expect(g, "......../......../23....../3...2...");
	}

	@Test
	public void aLevelInProgressComesBackWithItsGridAndWalls() {
		game = new GameHarness();
		LabyrinthLevel g = (LabyrinthLevel) game.openLevel(3, 3, "OK", "OK");
		swipe('L');
		expect(g, "......../......../23....../3...2...");
		game.finish();
		GridLevel.levelsLoaded = 0; // as in a new process
		game = new GameHarness();
		assertEquals(3, game.stateId());
		LabyrinthLevel back = (LabyrinthLevel) game.state();
		assertEquals(4, back.scorePanel.getLevel());
		expect(back, "......../......../23....../3...2...");
		assertTrue(game.onLoop(() -> back.cells[4][0].hasLeftWall() && back.cells[3][0].hasRightWall()));
	}

	@Test
	public void wallMarksStopSlidesOnTheirSideAndColourChangersTakeTheColoursInTurn() {
		game = new GameHarness();
		LabyrinthLevel g = (LabyrinthLevel) game.openLevel(3, 0, "OK", "OK");
		// The c/C counter wraps after violet (5): no variant beyond it.
		assertEquals("12345123", load(g, "xxxxxxxxxxxxxxxx", "cxcxcxcxcxcxcxCx"));
		load(g, "xxxxxxxxxxxxxxxx", "xxxxrxxxxxxxxxxx", "xxxxxxxxxxxxxx-x", "xxxxxxxxxxxxxxxx",
				"xxxx-xxxxxxxxxxx", "gxxxxxxxbxx-xxxx");
		swipe('D');
		expect(g, "......../..1...../2...3...");
		swipe('R');
		expect(g, "......../.......1/....23..");
		swipe('U');
		expect(g, "....23../.......1/........");
	}

	@Test
	public void silverBallsPopAloneAndOnlyWallsSilverAndUniqueBallsMayStay() {
		game = new GameHarness();
		LabyrinthLevel g = (LabyrinthLevel) game.openLevel(3, 0, "OK", "OK");
		load(g, "xxxxxxxxxxxxxxxx", "sxsxqx#xrxrxxxSx");
		game.tapCell(0, 0);
		game.tapCell(7, 0);
		expect(g, ".8101#11..");
		assertEquals("", GameHarness.prefs().getString("levels_state_labirynth", ""));
		game.tapCell(4, 0);
		// Solved: the map after ours (none, so the first) is loaded.
		game.waitFor(() -> g.scorePanel.getLevel() == 1);
		assertEquals("5,6", GameHarness.prefs().getString("levels_state_labirynth", ""));
	}
}
