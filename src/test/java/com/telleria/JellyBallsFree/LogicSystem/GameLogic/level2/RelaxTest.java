/*
 * Plays relax mode, state 8, restored from preferences with manual gravity on and the score 2
 * short of the level's target. A sideways swipe lights the gravity light, and one tap lifts the
 * score past the target to level 2 while the background's blue falls. After 150 more frames there
 * is still no clock, no dialog and no change of state.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2;

import static com.telleria.JellyBallsFree.LogicSystem.GameLogic.ArcadePlay.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.GameTestBase;

/** Relax (state 8, GameLevel): endless levels with swipe gravity and the background per level. */
@RunWith(RobolectricTestRunner.class)
public class RelaxTest extends GameTestBase {
	@Test
	public void levelsGoUpAndNothingEndsIt() {
		game = start("GameSettings_arcade_manual_gravity", true, "BaseLogic_game_state_id", 8, "ScoreManager_overall_score", 404,
				"ScoreManager_end_lvl_score", 406, "ScoreManager_start_lvl_score", 0, "ScoreManager_lvl_numb", 1);
		GameLevel mode = (GameLevel) game.state();
		closeGoal(game);
		// A left-to-right swipe pulls the balls right, which lights the left edge's light, as
		// tilting right does in the get-all levels.
		game.swipe(60, 300, 260, 300);
		game.waitFor(() -> game.drawn("gravity-light-left"));

		float blue = backgroundBlue(game);
		paint(game, mode, 1, 0);
		tapCell(game, 0, 0);
		assertEquals("407", panelText(game, 100, 320));
		assertEquals(2, mode.scorePanel.getLevel());
		game.waitFor(() -> backgroundBlue(game) < blue - 0.5f);

		assertFalse(game.drawn("upper-panel-clock"));
		game.frames(150);
		assertNull(GameHarness.dialog());
		assertEquals(8, game.stateId());
	}
}
