package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import static com.telleria.JellyBallsFree.LogicSystem.GameLogic.ArcadePlay.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;

/** Break the shield (state 5): played until the clock ends it, with its end dialog's menu button, and
 * the shield line's rules. The shield is drawn 480 high with its top edge on the line: it covers the
 * balls below the line. */
@RunWith(RobolectricTestRunner.class)
public class BreakShieldModeTest extends GameTestBase {
	private static final int LINE = 7; // rows - 4 on this 470-high window

	private BreakShieldMode startAtLevel2(int total) {
		game = start("BaseLogic_game_state_id", 5, "ScoreManager_overall_score", total, "ScoreManager_end_lvl_score", 343,
				"ScoreManager_start_lvl_score", 153, "ScoreManager_lvl_numb", 2, "panel_lvl_numb", 2,
				"ContinousClock_clock_time_left", 30, "Shield_grid_from_up", LINE);
		closeGoal(game);
		return (BreakShieldMode) game.state();
	}

	@Test
	public void onlyBallsAboveTheLinePopAndTheShieldSinksOnLevel3() {
		BreakShieldMode mode = startAtLevel2(341);
		int shieldY = (int) BaseGroupBall.rowToY(LINE) - 480;
		assertTrue(game.sprites().contains("shield 0," + shieldY));
		paint(game, mode, 0, 0, 1, 0, 0, 10, 1, 10);
		tapCell(game, 0, 0);
		game.frames(10);
		assertEquals(341, mode.scorePanel.getTotalScore());
		assertTrue(game.onLoop(() -> !mode.grid[0][0].finished));
		tapCell(game, 0, 10);
		assertEquals(344, mode.scorePanel.getTotalScore());
		assertEquals(3, mode.scorePanel.getLevel());
		game.waitFor(() -> game.sprites().contains("shield 0," + (shieldY - 37)));

		game.onLoop(() -> { ((TopPanel) mode.scorePanel).timeCounter.setTimeLeft(1); return null; });
		game.waitForDialog();
		game.press("Menu");
		game.waitFor(() -> game.stateId() == 1 && game.drawn("menu-arcade-button"));
	}

	@Test
	public void theLineCutsGroupsSinksOnEveryThirdLevelAndGoesBackOnRestart() {
		BreakShieldMode mode = startAtLevel2(1550);
		// Column 0 holds colour 1 from row 4 to 8; only rows 7 and 8 are above the line.
		paint(game, mode, 0, 5, 0, 7);
		int gain = game.onLoop(() -> {
			float x = BaseGroupBall.columnToX(0) + 18, y = BaseGroupBall.rowToY(8) + 18;
			mode.onTouchDown(x, y);
			mode.onTouchMove(x, y);
			return mode.scorePanel.getTotalScore() - 1550;
		});
		assertEquals(3, gain);
		assertEquals(7, mode.scorePanel.getLevel());
		assertEquals(BaseGroupBall.rowToY(LINE - 2), mode.shieldLine.getShieldY(), 0);

		game.activity.changeState(3);
		game.waitFor(() -> game.onLoop(() -> mode.scorePanel.getTotalScore() == 0));
		assertEquals(BaseGroupBall.rowToY(mode.rows - 4), mode.shieldLine.getShieldY(), 0);
	}
}
