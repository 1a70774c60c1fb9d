package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Passed to TopPanel as the level-advance callback. It restarts the timer once per level gained.
 */
class UpdateCallback implements Callback {

	final BreakShieldMode game;

	UpdateCallback(BreakShieldMode game) {
		this.game = game;
	}

	@Override
	public void call() {
			game.onStartNextLevel();
	}

}
