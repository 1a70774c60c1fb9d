/*
 * Keeps per-level tallies in static counters that every caller shares. incrementTotal bumps the
 * total, record reads one GroupBall's bonus flags, and reset zeroes all six counters; without
 * reset the counts keep accumulating.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;

public class LevelStats {
	private static int total = 0;
	private static int timeBonusCount = 0;
	private static int doubleBonusCount = 0;
	private static int percentBonusCount = 0;
	private static int blueCount = 0;
	private static int greenCount = 0;

	public static void incrementTotal() {
		total++;
	}

	/**
	 * Each flag is tested on its own, so a ball with both the rainbow and the double flag adds one
	 * to greenCount and one to doubleBonusCount. A rainbow ball feeds greenCount and a black ball
	 * feeds blueCount.
	 */
	public static void record(GroupBall ball) {
		if (ball.isRainbowBonus()) {
			greenCount++;
		}
		if (ball.isBlackBonus()) {
			blueCount++;
		}
		if (ball.isDoubleBonus()) {
			doubleBonusCount++;
		}
		if (ball.isTimeBonus()) {
			timeBonusCount++;
		}

		if (ball.isPercentBonus()) {
			percentBonusCount++;
		}
	}

	public static int getTotal() {
		return total;
	}

	public static int getDoubleBonusCount() {
		return doubleBonusCount;
	}

	public static int getTimeBonusCount() {
		return timeBonusCount;
	}

	public static int getPercentBonusCount() {
		return percentBonusCount;
	}

	public static int getGreenCount() {
		return greenCount;
	}

	public static void reset() {
		total = 0;
		timeBonusCount = 0;
		doubleBonusCount = 0;
		percentBonusCount = 0;
		blueCount = 0;
		greenCount = 0;
	}
}
