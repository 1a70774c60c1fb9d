/*
 * Exercises continuous mode (state 4) through the harness, reading the clock and score from the
 * HUD text and from the state's fields on the game loop. Helpers take snapshots of the balls by
 * cell and of the board by each ball's string form, so a pop, a settle or a restart can be
 * compared with an earlier picture. Tests either play from the menu or start from preset
 * preferences. The last test builds score managers on a separate preference file to read their
 * level targets.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import static com.telleria.JellyBallsFree.LogicSystem.GameLogic.ArcadePlay.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield.ScoreCounter;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud.CeilingLevelProgress;
import com.telleria.JellyBallsFree.LogicSystem.panel.ScoreManager;
import com.telleria.JellyBallsFree.settings.GameSettings;

/** Continuous (state 4): played until the time runs out, with its tilt, popup and background; restored
 * after leaving; ended with no achievements sent, the rate dialog, and the clock's and the levels' rules. */
@RunWith(RobolectricTestRunner.class)
public class ContinuousGameTest extends GameTestBase {
	/**
	 * Valid only while the current state is a ContinuousGame; in any other state the casts fail.
	 */
	private ContinousClock clock() {
		return ((ContinuousPanel) ((ContinuousGame) game.state()).scorePanel).clock;
	}

	/** The balls from this row up, as objects (the same ball in the same cell). */
	private List<Object> ballsAbove(ContinuousGame mode, int row) {
		return game.onLoop(() -> {
			List<Object> balls = new ArrayList<>();
			for (int x = 0; x < mode.columns; x++)
				for (int y = row; y < mode.rows; y++)
					balls.add(mode.grid[x][y]);
			return balls;
		});
	}

	/** The board as saved: each ball's colour, bonuses and cell. */
	private String board(ContinuousGame mode) {
		// Columns run outer and rows inner. Two boards match only if every cell holds a ball with
		// the same string form; empty cells give "null".
		return game.onLoop(() -> {
			String balls = "";
			for (int x = 0; x < mode.columns; x++)
				for (int y = 0; y < mode.rows; y++)
					balls += mode.grid[x][y] + "/";
			return balls;
		});
	}

	@Test
	public void playsFromTheMenuUntilTheTimeRunsOut() {
		game = new GameHarness();
		game.tap(156, 135);
		game.frames(30);
		game.tap(114, 176);
		game.waitFor(() -> game.state() instanceof ContinuousGame);
		ContinuousGame mode = (ContinuousGame) game.state();
		closeGoal(game);
		// The wait shows the clock is running before the board is changed.
		game.waitFor(() -> Integer.parseInt(panelText(game, 30, 80)) < 40);

		game.tilt(5, 0, 0);
		assertTrue(game.drawn("gravity-light-right"));
		// The four bottom rows and the two balls of colour 1 above them make one group of 34.
		int[] block = new int[64];
		for (int i = 0; i < 32; i++) {
			block[2 * i] = i % 8;
			block[2 * i + 1] = i / 8;
		}
		paint(game, mode, block);
		List<Object> upper = ballsAbove(mode, 5);
		int time = Integer.parseInt(panelText(game, 30, 80));
		tapCell(game, 2, 2);
		// Popping the group of 34 must raise the score to 595, move to level 2 and add at least 34
		// to the clock, while the clock keeps ticking.
		assertEquals(595, mode.scorePanel.getTotalScore());
		assertEquals(2, mode.scorePanel.getLevel());
		assertTrue(game.drawn("excellent"));
		assertTrue(Integer.parseInt(panelText(game, 30, 80)) >= time + 34);
		// Gravity points left: the balls above stay where they are, the emptied rows fill from the right.
		settle(game, mode);
		assertEquals(upper, ballsAbove(mode, 5));
		game.waitFor(() -> backgroundBlue(game) < 0.05f);

		// One second left makes the time-out come at once. While its dialog is up, the saved state
		// id must already be the menu's, 1.
		game.onLoop(() -> { clock().setTimeLeft(1); return null; });
		game.waitForDialog();
		assertTrue(GameHarness.texts(GameHarness.dialog().getWindow().getDecorView()).containsAll(
				Arrays.asList("Time is up. Play again to reach a higher level.", "[Restart]", "[Menu]")));
		assertEquals(1, GameHarness.prefs().getInt("BaseLogic_game_state_id", 0));
		// Restart must bring the same mode back with score 0, level 1 and a fresh clock of at
		// least 38 shown.
		game.press("Restart");
		game.waitFor(() -> panelText(game, 150, 260).equals("0"));
		assertEquals(4, game.stateId());
		assertEquals(1, mode.scorePanel.getLevel());
		assertTrue(Integer.parseInt(panelText(game, 30, 80)) >= 38);
	}

	@Test
	public void restoresTheGameInProgressWithItsClock() {
		game = start("BaseLogic_game_state_id", 4, "ScoreManager_overall_score", 100, "ScoreManager_end_lvl_score", 406,
				"ScoreManager_start_lvl_score", 0, "ScoreManager_lvl_numb", 1, "ContinousClock_clock_time_left", 33);
		ContinuousGame mode = (ContinuousGame) game.state();
		closeGoal(game);
		// Popping cell (0, 0) scores 3, which is why the restored total is 103. Finishing writes
		// the clock, and a new harness then reads the same preferences.
		paint(game, mode, 1, 0);
		tapCell(game, 0, 0);
		paint(game, mode); // no bonus ball left to count down or change colour
		String balls = board(mode);
		game.waitFor(() -> Integer.parseInt(panelText(game, 30, 80)) < 33);
		game.finish();
		game = null;
		int saved = GameHarness.prefs().getInt("ContinousClock_clock_time_left", 0);
		assertTrue(saved < 33);

		game = new GameHarness();
		ContinuousGame restored = (ContinuousGame) game.state();
		assertEquals(balls, board(restored));
		assertEquals(103, restored.scorePanel.getTotalScore());
		int shown = Integer.parseInt(panelText(game, 30, 80));
		// The clock may tick up to two seconds between the save, the restore and the read.
		assertTrue(shown <= saved && shown >= saved - 2); // it goes on from the saved time
	}

	@Test
	public void endsWithNothingSentAndAsksForARatingPastLevel15() throws Exception {
		game = start("BaseLogic_game_state_id", 4, "panel_lvl_numb", 16, "ScoreManager_lvl_numb", 16);
		ContinuousGame mode = (ContinuousGame) game.state();
		closeGoal(game);
		// The OpenFeint status is on (1) by default: only the missing play services hold the reports back.
		FutureTask<Void> end = new FutureTask<>(() -> { mode.endGame(); return null; });
		Gdx.app.postRunnable(end);
		end.get();
		// The main looper's pending messages form a linked list from mMessages through next, read
		// under the queue's lock. Each callback's string names its class, so the test checks that
		// the game mode posted work and that nothing named for achievements did.
		MessageQueue queue = Looper.getMainLooper().getQueue();
		Field head = MessageQueue.class.getDeclaredField("mMessages"), next = Message.class.getDeclaredField("next");
		head.setAccessible(true);
		next.setAccessible(true);
		String posted = "";
		synchronized (queue) {
			for (Message message = (Message) head.get(queue); message != null; message = (Message) next.get(message))
				posted += message.getCallback() + " ";
		}
		assertTrue(posted, posted.contains("AbstractGameMode"));
		assertFalse(posted, posted.contains("achievements"));

		game.waitFor(() -> GameHarness.dialog() != null && GameHarness.texts(GameHarness.dialog().getWindow().getDecorView()).contains("[No, thanks]"));
		game.press("No, thanks");
		assertTrue(GameHarness.prefs().getBoolean("show_rate_window", false));
	}

	private static int target(ScoreManager scores, SharedPreferences saved, int total) {
		// Sets the total, a zero end score and level 0, then restores and resets the level. The
		// returned target is then the one for a level starting at that total; for example,
		// continuous at 406 gives 902.
		saved.edit().putInt("ScoreManager_overall_score", total).putInt("ScoreManager_end_lvl_score", 0)
				.putInt("ScoreManager_lvl_numb", 0).commit();
		scores.restore(saved);
		scores.resetLevel();
		return scores.getTargetScore();
	}

	@Test
	public void clockBandsAndLevelTargets() {
		game = start("BaseLogic_game_state_id", 4);
		// Pairs of seconds left and the expected tick delay. Each boundary is checked on both
		// sides, such as 76 giving 200 and 75 giving 400.
		int[][] bands = { { 76, 200 }, { 75, 400 }, { 57, 400 }, { 56, 700 }, { 55, 900 }, { 7, 900 }, { 6, 1150 },
				{ 3, 1150 }, { 2, 1400 }, { 0, 1400 } };
		for (int[] band : bands)
			assertEquals("time left " + band[0], band[1], (int) game.onLoop(() -> {
				clock().setTimeLeft(band[0]);
				return field(clock(), "tickDelay");
			}));

		// A separate preference file keeps these writes out of the game's own settings.
		SharedPreferences saved = game.activity.getSharedPreferences("targets", 0);
		ScoreManager continuous = new ContinuousLevelProgress(null, game.activity);
		assertEquals(406, target(continuous, saved, 0));
		assertEquals(902, target(continuous, saved, 406));
		assertEquals(1497, target(continuous, saved, 902));
		ScoreManager shield = new ScoreCounter(null, game.activity);
		assertEquals(153, target(shield, saved, 0));
		assertEquals(343, target(shield, saved, 153));
		ScoreManager ceiling = new CeilingLevelProgress(null, game.activity);
		assertEquals(15, target(ceiling, saved, 0));
		assertEquals(43, target(ceiling, saved, 15));
		// Shield difficulty 3 is set before a fresh counter is built, and it must lower the first
		// target from 153 to 55.
		GameSettings.getInstance().setDifficultyShield(3);
		assertEquals(55, target(new ScoreCounter(null, game.activity), saved, 0));
	}
}
