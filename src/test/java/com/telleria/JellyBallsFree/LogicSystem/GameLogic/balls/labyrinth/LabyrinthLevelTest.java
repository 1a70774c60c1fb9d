package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GravityComponent;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelMap;

/**
 * Labyrinth levels (state 3). A board reads top row first: '.' empty, '#' wall, else the ball's
 * variant; it is awaited until no ball moves. Swipes are left, right, up and down at mid screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LabyrinthLevelTest {
	private GameHarness game;

	@After
	public void tearDown() {
		if (game != null)
			game.finish();
	}

	/** Opens labyrinth level n as its chooser dot does, and closes the goal and steering dialogs. */
	private LabyrinthLevel start(int n) {
		game = new GameHarness();
		game.onLoop(() -> {
			GridLevel.levelsLoaded = n - 1;
			game.logic().setMainGameState(3);
			return null;
		});
		game.press("OK");
		game.press("OK");
		return (LabyrinthLevel) game.state();
	}

	private void tapCell(int c, int r) {
		float y = AbstractGameMode.ballGap + 37 * r + 18;
		game.tap(AbstractGameMode.ballRadius + 37 * c + 18, (480 - y) * 470 / 480);
	}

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
		LabyrinthLevel g = start(3);
		swipe('R');
		expect(g, "......../......../......../...11...");
		tapCell(4, 0);
		expect(g, "......../......../2......3/3......2");
		assertEquals(4, g.scorePanel.getLevel());
		assertEquals("3,4", GameHarness.prefs().getString("levels_state_labirynth", ""));
		swipe('L');
		expect(g, "......../......../23....../3...2...");
	}

	@Test
	public void aLevelInProgressComesBackWithItsGridAndWalls() {
		LabyrinthLevel g = start(4);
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
		LabyrinthLevel g = start(1);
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
		LabyrinthLevel g = start(1);
		load(g, "xxxxxxxxxxxxxxxx", "sxsxqx#xrxrxxxSx");
		tapCell(0, 0);
		tapCell(7, 0);
		expect(g, ".8101#11..");
		assertEquals("", GameHarness.prefs().getString("levels_state_labirynth", ""));
		tapCell(4, 0);
		// Solved: the map after ours (none, so the first) is loaded.
		game.waitFor(() -> g.scorePanel.getLevel() == 1);
		assertEquals("5,6", GameHarness.prefs().getString("levels_state_labirynth", ""));
	}
}
