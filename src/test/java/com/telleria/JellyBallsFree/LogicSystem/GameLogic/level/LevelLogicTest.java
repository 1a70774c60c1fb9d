package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level;

import static org.junit.Assert.*;

import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GravityComponent;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;

/**
 * Get-all levels (state 7). A board reads top row first: '.' empty, '#' wall, else the ball's variant;
 * it is awaited until no ball moves, as a player would wait before the next move.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelLogicTest {
	private static final String LEVEL17 = "......../......../......../......../...#..../1..#..21/23.#..32";
	private GameHarness game;

	@After
	public void tearDown() {
		if (game != null)
			game.finish();
	}

	/** Opens get-all level n as its chooser dot does, and closes the goal and steering dialogs. */
	private LevelLogic start(int n) {
		game = new GameHarness();
		game.onLoop(() -> {
			GridLevel.levelsLoaded = n - 1;
			game.logic().setMainGameState(7);
			return null;
		});
		game.press("OK");
		game.press("OK");
		return (LevelLogic) game.state();
	}

	private void tapCell(int c, int r) {
		float y = AbstractGameMode.ballGap + 37 * r + 18;
		game.tap(AbstractGameMode.ballRadius + 37 * c + 18, (480 - y) * 470 / 480);
	}

	private String board(LevelLogic g) {
		return game.onLoop(() -> {
			String s = "";
			for (int r = g.currentLevel.getHeight() - 1; r >= 0; r--)
				for (int c = 0; c <= g.columns; c++)
					s += c == g.columns ? (r > 0 ? "/" : "") : g.grid[c][r] == null ? "." : g.grid[c][r].getVariant() == 11 ? "#" : "" + g.grid[c][r].getVariant();
			return GravityComponent.hasMovingObjects() ? s + " moving" : s;
		});
	}

	private void expect(LevelLogic g, String want) {
		try {
			game.waitFor(() -> want.equals(board(g)));
		} catch (AssertionError timedOut) {
			assertEquals(want, board(g));
		}
	}

	private static int shown(int buttonId) {
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.findViewById(buttonId) != null)
				n++;
		return n;
	}

	@Test
	public void tiltSlidesTheBallsAndClearingTheNextToLastMapOpensTheLast() {
		GameHarness.prefs().edit().putBoolean("GameSettings_logical_manual_gravity", false).commit();
		LevelLogic g = start(16);
		game.tilt(-9, 0, 0); // right: the light on the left edge comes on
		expect(g, "......../......../......../.......2/.......1/......31/.....231");
		assertTrue(game.drawn("gravity-light-left"));
		tapCell(7, 0);
		expect(g, "......../......../......../.......2/......../.......3/......23");
		game.tilt(0, 9, 0); // down
		expect(g, "......../......../......../......../.......2/.......3/......23");
		tapCell(7, 0);
		expect(g, "......../......../......../......../......../......../......22");
		tapCell(6, 0);
		expect(g, LEVEL17);
		game.waitFor(() -> shown(R.id.button_passed_ok) == 1);
		assertEquals(17, g.scorePanel.getLevel());
		assertEquals(0, shown(R.id.button_all_passed_ok));
		assertEquals("16,17", GameHarness.prefs().getString("levels_state_get_all", ""));
	}

	@Test
	public void withManualGravityASwipeSlidesTheBallsAndTheLastMapEndsWithAllLevelsPassedOnce() {
		LevelLogic g = start(17);
		game.swipe(160, 300, 160, 100); // up
		expect(g, "13....21/2.....32/......../......../...#..../...#..../...#....");
		game.swipe(250, 200, 50, 200); // left
		expect(g, "1321..../232...../......../......../...#..../...#..../...#....");
		tapCell(1, 6);
		expect(g, "121...../22....../......../......../...#..../...#..../...#....");
		tapCell(0, 5);
		expect(g, "11....../......../......../......../...#..../...#..../...#....");
		tapCell(0, 6);
		game.press("OK"); // the dialog's OK leads to the menu
		game.waitFor(() -> game.stateId() == 1);
		assertEquals(1, shown(R.id.button_all_passed_ok));
		assertEquals(0, shown(R.id.button_passed_ok));
		assertEquals("17,18", GameHarness.prefs().getString("levels_state_get_all", ""));
	}

	@Test
	public void aLevelInProgressComesBackWithItsGrid() {
		LevelLogic g = start(3);
		game.swipe(250, 235, 50, 235); // left
		expect(g, "......../......../2......./112.....");
		game.finish();
		GridLevel.levelsLoaded = 0; // as in a new process
		game = new GameHarness();
		assertEquals(7, game.stateId());
		LevelLogic back = (LevelLogic) game.state();
		assertEquals(3, back.scorePanel.getLevel());
		expect(back, "......../......../2......./112.....");
	}

	/** Sets the variants of the bottom row's balls (level 1: rrr..bbb), then runs the cleared check. */
	private void tickWith(LevelLogic g, int... variants) {
		game.onLoop(() -> {
			for (int c = 0, k = 0; c < g.columns; c++)
				if (g.grid[c][0] != null)
					g.grid[c][0].setVariant(variants[k++]);
			g.tick();
			return null;
		});
		game.frames(10);
	}

	@Test
	public void onlyWallsSilverAndUniqueBallsMayStayOnAClearedMap() {
		LevelLogic g = start(1);
		tickWith(g, 11, 8, 101, 100, 150, 3);
		assertEquals(1, g.scorePanel.getLevel());
		tickWith(g, 11, 8, 101, 100, 150, 8);
		game.waitFor(() -> g.scorePanel.getLevel() == 2);
		assertEquals("1,2", GameHarness.prefs().getString("levels_state_get_all", ""));
	}
}
