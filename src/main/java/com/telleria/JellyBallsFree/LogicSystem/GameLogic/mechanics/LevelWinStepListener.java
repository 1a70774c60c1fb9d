/*
 * Second step of a level win: passes a LevelWinListener to the menu state's touchUp under key 1.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class LevelWinStepListener implements Callback {
	
	final LevelCompleteListener parent;
	
	LevelWinStepListener(LevelCompleteListener parent) {
		this.parent=parent;
	}
	
	@Override
	public void call() {
		parent.game.menuState.touchUp(1, new LevelWinListener(this));
	}

}
