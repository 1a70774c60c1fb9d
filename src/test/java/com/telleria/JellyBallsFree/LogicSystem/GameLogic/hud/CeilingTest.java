package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import static com.telleria.JellyBallsFree.LogicSystem.GameLogic.ArcadePlay.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.PreferenceIdCollection;

/** Look up the ceiling (state 6, CeilingMode): rows drop on a countdown until one finds the top row
 * full, with its end dialog's back key; the restore of its drop timer, and the drop interval per level. */
@RunWith(RobolectricTestRunner.class)
public class CeilingTest extends GameTestBase {

	private int balls(CeilingMode mode) {
		return game.onLoop(() -> {
			int count = 0;
			for (int x = 0; x < mode.columns; x++)
				for (int y = 0; y < mode.rows; y++)
					if (mode.grid[x][y] != null)
						count++;
			return count;
		});
	}

	@Test
	public void rowsDropOnTheCountdownUntilOneFindsTheTopRowFull() {
		String grid = "";
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 9; y++)
				grid += (grid.isEmpty() ? "" : "/") + "%a" + (1 + (x + 2 * y) % 4) + "%b" + x + "%c" + y;
		game = start("BaseLogic_game_state_id", 6, "GameMode_grid_balls", grid, "ClockCeiling_start_drop_finish", true,
				"ClockCeiling_counter_2_drop", 3, "ClockCeiling_numb_of_count_2_drop_on_lvl", 6);
		CeilingMode mode = (CeilingMode) game.state();
		assertEquals(11, mode.rows);
		// 9 full rows; at 0 a row drops in, and the countdown starts again from 6.
		game.waitFor(() -> balls(mode) == 80);
		game.waitFor(() -> panelText(game, 30, 80).equals("5"));
		assertEquals(80, balls(mode));
		game.waitFor(() -> balls(mode) == 88);
		game.waitFor(() -> GameHarness.dialog() != null && GameHarness.texts(GameHarness.dialog().getWindow().getDecorView())
				.contains("Time is up. Play again to reach a higher level."));
		GameHarness.dialog().cancel();
		game.waitFor(() -> game.stateId() == 1 && game.drawn("menu-arcade-button"));
		assertEquals(1, GameHarness.prefs().getInt("BaseLogic_game_state_id", 0));
	}

	@Test
	public void restoresItsDropTimerAlsoAfterADefaultResetAndDropsFasterPerLevel() {
		game = start("BaseLogic_game_state_id", 6);
		CeilingHud hud = (CeilingHud) ((CeilingMode) game.state()).scorePanel;
		CeilingDropTimer timer = hud.dropTimer;
		assertEquals("true 5", game.onLoop(() -> {
			PreferenceIdCollection.saveDefaultGameState(GameHarness.prefs().edit());
			hud.restore(GameHarness.prefs());
			return timer.dropFinished + " " + timer.countdown;
		}));
		game.onLoop(() -> {
			GameHarness.prefs().edit().putBoolean("ClockCeiling_start_drop_finish", false).putInt("ClockCeiling_start_drop_counter", 0)
					.putInt("ClockCeiling_start_drop_count", 7).putInt("ClockCeiling_counter_2_drop", 9).commit();
			hud.restore(GameHarness.prefs());
			return null;
		});
		game.frames(2);
		// Seven rows drop before the countdown goes on: until then it shows the saved 9 (read once the
		// ball labels of a row just dropped have left the panel's band).
		game.waitFor(() -> panelText(game, 30, 80).equals("9"));
		assertEquals(false, game.onLoop(() -> timer.dropFinished));

		int[][] intervals = { { 1, 2, 20 }, { 1, 10, 12 }, { 11, 12, 20 }, { 1, 16, 9 }, { 1, 27, 5 }, { 1, 60, 2 } };
		for (int[] levels : intervals)
			assertEquals("levels " + levels[0] + " to " + levels[1], levels[2], (int) game.onLoop(() -> {
				timer.reset();
				timer.recalcDropInterval(levels[1], levels[0]);
				return timer.dropInterval;
			}));
	}
}
