package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class StartNextLevelAction implements Callback{

	final GameLevel outer;

	StartNextLevelAction(GameLevel gameLevel) {
		outer = gameLevel;
	}

	/**
	 * Moves the background on one level whenever the HUD reports a completed level.
	 */
	@Override
	public void call() {
		outer.onStartNextLevel();
		
	}

}
