/*
 * Holds the running total, the level's start and target scores and a level number, and stores them
 * in SharedPreferences. Subclasses define how tick grows the total, as well as scoreGain,
 * resetLevel and the header and footer text. isLevelComplete compares the total with the target,
 * so callers tick first and check afterwards.
 */
package com.telleria.JellyBallsFree.LogicSystem.panel;

import android.content.SharedPreferences;
import android.util.Log;

public abstract class ScoreManager {
	protected int totalScore;
	protected int targetScore;
	protected int startScore;
	protected int level;
	
	public abstract void tick();
	
	public void save(SharedPreferences.Editor state) {
		state.putInt("ScoreManager_overall_score", totalScore);
		state.putInt("ScoreManager_end_lvl_score", targetScore);
		state.putInt("ScoreManager_start_lvl_score", startScore);
		state.putInt("ScoreManager_lvl_numb", level);
		Log.i("ScoreManager","ScoreManager saveState()");
	}
	
	public void restore(SharedPreferences prefs) {
		// When a key is absent the defaults are total 1, target 5, start 0 and level 1.
		totalScore = prefs.getInt("ScoreManager_overall_score", 1);
		targetScore = prefs.getInt("ScoreManager_end_lvl_score", 5);
		startScore = prefs.getInt("ScoreManager_start_lvl_score", 0);
		level = prefs.getInt("ScoreManager_lvl_numb", 1);
		Log.i("ScoreManager","ScoreManager restoreState()");
	}
	
	public abstract int scoreGain();
	
	
	public void setTargetScore(int target) {
		targetScore = target;
	}
	
	public abstract void resetLevel();
	
	public abstract String headerText();
	
	public abstract String footerText();
	
	/**
	 * triangular(4) = 5*4/2 = 10. The product is formed before dividing, so the result is exact,
	 * but it exceeds the int range from i = 46341 upward.
	 */
	public static int triangular(int i) {
		return (i+1)*i/2;
	}
	
	public int getTotalScore() {
		return totalScore;
	}

	public void resetTotalScore() {
		this.totalScore = 0;
	}
	
	public int getTargetScore() {
		return targetScore;
	}

	public int getLevel() {
		return level;
	}
	
	public int getStartScore() {
		return startScore;
	}
	
	/**
	 * Returns the same field as getTargetScore.
	 */
	public int getTargetScoreValue() {
		return targetScore;
	}
	
	/**
	 * Zeroes every field before letting the subclass clear its own level state.
	 */
	public void resetAll() {
		this.totalScore = 0;
		this.targetScore = 0;
		this.startScore = 0;
		this.level = 0;
		resetLevel();
	}
	
	/**
	 * With the restore defaults (total 1, target 5) this is false. After resetAll the target is 0,
	 * so this is true for any total of 0 or more.
	 */
	public boolean isLevelComplete() {
		return totalScore>=targetScore;
	}
	
}
