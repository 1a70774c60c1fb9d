/*
 * Last step of a level win. It reaches the game through LevelWinStepListener and then
 * LevelCompleteListener. It records the level states and either starts the next level or quits to
 * the menu.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.PreferenceIdCollection;

class LevelWinListener implements Callback {
	
	final LevelWinStepListener parent;
	
	LevelWinListener(LevelWinStepListener parent) {
		this.parent=parent;
	}

	@Override
	public void call() {

			// Writes 2 with flag true for the current level number, then 2 with flag false for the
			// next one.
			PreferenceIdCollection.addIdToPreference(parent.parent.game.context,
					"levels_state_classical", parent.parent.game.scorePanel
							.getLevel(), 2, true);
			PreferenceIdCollection.addIdToPreference(parent.parent.game.context,
					"levels_state_classical", parent.parent.game.scorePanel
							.getLevel() + 1, 2, false);

			// If a following classical level exists, it starts that level and shows the quit
			// dialog. Otherwise it returns to the menu.
			if (parent.parent.game.levelSelector.getNextClassical(
					parent.parent.game.currentLevel) != null) {
				parent.parent.game.onStartNextLevel();
				parent.parent.game.showQuitDialog();
			}

			else {
				parent.parent.game.quitToMenu();
			}

	}
}
