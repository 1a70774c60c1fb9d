package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import static com.telleria.JellyBallsFree.LogicSystem.GameLogic.ArcadePlay.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2.GameLevel;

/** The arcade bonus balls in continuous mode, and how a ball's roll picks them per mode. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeBonusTest extends GameTestBase {
	private AbstractGameMode mode;

	private void startContinuous() {
		game = start("BaseLogic_game_state_id", 4, "ScoreManager_overall_score", 0, "ScoreManager_end_lvl_score", 406,
				"ScoreManager_start_lvl_score", 0, "ScoreManager_lvl_numb", 1, "ContinousClock_clock_time_left", 50);
		mode = (AbstractGameMode) game.state();
		closeGoal(game);
	}

	private int clock() {
		return (Integer) field(field(mode.scorePanel, "clock"), "timeLeft");
	}

	/** Sets up the board on the loop, then pops the group at (0, 0) as the finger would; returns the score gained. */
	private int pop(Callable<Object> setUp, int... cells) {
		paint(game, mode, cells);
		return game.onLoop(() -> {
			setUp.call();
			int before = mode.scorePanel.getTotalScore();
			float x = BaseGroupBall.columnToX(0) + 18, y = BaseGroupBall.rowToY(0) + 18;
			mode.onTouchDown(x, y);
			mode.onTouchMove(x, y);
			return mode.scorePanel.getTotalScore() - before;
		});
	}

	@Test
	public void eachBonusBallDoesWhatItSays() {
		startContinuous();
		assertEquals(3, pop(() -> null, 1, 0));
		assertEquals(6, pop(() -> mode.grid[1][0].doubleBonus = true, 1, 0));
		// 40% of the level's 406 points times 2 balls in 100: 3 more.
		assertEquals(6, pop(() -> mode.grid[1][0].percentBonus = true, 1, 0));
		int time = clock();
		assertEquals(10, pop(() -> {
			mode.grid[2][1].variant = 4;
			mode.grid[4][0].variant = 2;
			return mode.grid[3][0].timeBonus = true;
		}, 1, 0, 2, 0, 3, 0));
		assertTrue(clock() >= time + 1); // 4 balls with one time ball: 2 seconds, while the clock runs on

		// The rainbow ball matches every neighbour: colour 1 on its left, 3 on its right, 4 above.
		assertEquals(10, pop(() -> {
			mode.grid[1][0].variant = 6;
			return mode.grid[1][0].rainbowBonus = true;
		}));
		assertEquals(3, pop(() -> {
			mode.grid[0][0].variant = 7;
			mode.grid[0][0].blackBonus = true;
			assertFalse(mode.grid[0][0].isReady());
			mode.grid[1][0].variant = 7;
			return mode.grid[1][0].blackBonus = true;
		}));

		paint(game, mode);
		int score = game.onLoop(() -> {
			mode.grid[0][0].bonusPending = true;
			mode.grid[0][0].refreshCounting(1);
			return mode.scorePanel.getTotalScore();
		});
		game.waitFor(() -> mode.scorePanel.getTotalScore() == score + 1); // it pops alone when its count ends

		paint(game, mode);
		BaseGroupBall changing = game.onLoop(() -> {
			mode.grid[0][0].colourChanging = true;
			mode.grid[0][0].refreshCounting(1);
			return mode.grid[0][0];
		});
		game.waitFor(() -> game.sprites().contains(changing.getImageName(2) + " 10,2"));
	}

	private static long seedFor(int luck) {
		for (long seed = 0;; seed++) {
			Random random = new Random(seed);
			random.nextInt(); // the colour
			if (Math.abs(random.nextInt()) % 548 == luck)
				return seed;
		}
	}

	/** The bonus each luck from 0 to 13 gives a ball activated with a seeded roll at level 1. */
	private String rolls() throws Exception {
		Field random = ArcadeGroupBall.class.getDeclaredField("random");
		random.setAccessible(true);
		String rolls = "";
		for (int luck = 0; luck <= 13; luck++) {
			long seed = seedFor(luck);
			rolls += game.onLoop(() -> {
				BaseGroupBall ball = mode.grid[0][0];
				random.set(ball, new Random(seed));
				ball.activate();
				return ball.rainbowBonus ? "r" : ball.blackBonus ? "k" : ball.doubleBonus ? "d" : ball.timeBonus ? "t"
						: ball.percentBonus ? "%" : ball.colourChanging ? "c" : ball.bonusPending ? "p" : "-";
			});
		}
		return rolls;
	}

	@Test
	public void bonusRollsFollowTheModeFlags() throws Exception {
		startContinuous();
		assertEquals("-prrkkddtt%%c-", rolls());
		game.onLoop(() -> { game.logic().setMainGameState(8); return null; });
		game.waitFor(() -> game.state() instanceof GameLevel);
		mode = (AbstractGameMode) game.state();
		// Relax: no countdown and no time balls.
		assertEquals("-rrrkkdd--%%c-", rolls());
	}
}
