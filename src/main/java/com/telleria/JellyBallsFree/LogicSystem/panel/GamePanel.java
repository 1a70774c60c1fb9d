/*
 * Base class for an on-screen panel that holds a level number and forwards score queries and
 * persistence to a ScoreManager. Subclasses supply update, render and refresh. restore reads the
 * level and then the scores, and only after that calls refresh, so the display always matches the
 * loaded values.
 */
package com.telleria.JellyBallsFree.LogicSystem.panel;

import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;

public abstract class GamePanel {
	protected ScoreManager scores;
	protected int level;
	
	/**
	 * The list argument is not stored here; subclasses use it to add their own visuals.
	 */
	public GamePanel(ScoreManager scr, GameObjectList list) {
		scores = scr;
	}
	
	public abstract void update();
	
	public void setLevel(int i) {
		level = i;
	}
	
	public void save(SharedPreferences.Editor state) {
		state.putInt("panel_lvl_numb", level);
		scores.save(state);
	}
	
	public void restore(SharedPreferences prefs) {
		// Defaults to level 1 when no panel state has been saved.
		level = prefs.getInt("panel_lvl_numb", 1);
		scores.restore(prefs);
		refresh();
	}
	
	public abstract void render(GameObjectList list);
	
	/**
	 * Clears the LevelStats counters and the total score only; the start score, target score and
	 * level are kept.
	 */
	public void reset() {
		LevelStats.reset();
		scores.resetTotalScore();
	}
	
	public void setTargetScore(int score) {
		scores.setTargetScore(score);
	}
	
	protected abstract void refresh();
	
	public void onShow() {
		
	}
	
	public int getScoreGain() {
		return scores.scoreGain();		
	}
	
	public  String getHeaderText() {
		return scores.headerText();		
	};

	public  String getFooterText() {
		return scores.footerText();		
	};
	
	public int getStartScore() {
		return scores.getStartScore();		
	}
	
	///target score for this level
	public int getTargetScore() {
		return scores.getTargetScoreValue();		
	}
	
	public int getLevel() {
		return level;		
	}
	
	public int getTotalScore() {
		return scores.getTotalScore();
	}
}
