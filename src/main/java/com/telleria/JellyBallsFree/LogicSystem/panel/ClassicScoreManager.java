package com.telleria.JellyBallsFree.LogicSystem.panel;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous.ContinuousLevelProgress;

public class ClassicScoreManager extends ScoreManager {
	
	public ClassicScoreManager() {
		super();
	}
	
	/**
	 * Scales the level's score range by the bonus factor and the percent-bonus count, truncated toward
	 * zero.
	 */
	private int computeBonus() {
		int dif = targetScore-startScore;
		float s = LevelStats.getPercentBonusCount();
		return (int)(dif*ContinuousLevelProgress.getBonusFactor()*s);
	}
	
	@Override
	public void tick() {
		totalScore+=scoreGain();
	}

	/**
	 * Gain per tick is triangular(total) times (1 + double-bonus count), plus the bonus. For example,
	 * total 3 and double-bonus count 1 with no bonus give 6 + 6 = 12.
	 */
	@Override
	public int scoreGain() {
		int dif = triangular(LevelStats.getTotal());
		return dif+dif*LevelStats.getDoubleBonusCount()+computeBonus();
	}

	@Override
	public void resetLevel() {
		;
	}

	@Override
	public String headerText() {
		return "";
	}

	@Override
	public String footerText() {
		return "";
	}

}
