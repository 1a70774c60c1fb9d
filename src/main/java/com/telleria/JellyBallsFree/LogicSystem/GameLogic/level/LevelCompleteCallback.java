/*
 * Runs on level completion: stores state 2 for the finished level and for the next one in the
 * levels_state_get_all preference, then moves on or leaves.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.PreferenceIdCollection;

class LevelCompleteCallback implements Callback {
	final LevelLogic owner;
	
	LevelCompleteCallback(LevelLogic owner){
		this.owner = owner;
	}
	
	@Override
	public void call() {
		PreferenceIdCollection.addIdToPreference(owner.context, "levels_state_get_all", owner.scorePanel.getLevel(), 2, true);
		PreferenceIdCollection.addIdToPreference(owner.context, "levels_state_get_all", owner.scorePanel.getLevel() + 1, 2, false);
		
		// With no level after currentLevel, the player returns to the menu.
		if (owner.levelSelector.getNextLevel(owner.currentLevel) != null ) {
			owner.onStartNextLevel();
			owner.showQuitDialog();
		} else	
			owner.quitToMenu();
	}
}
