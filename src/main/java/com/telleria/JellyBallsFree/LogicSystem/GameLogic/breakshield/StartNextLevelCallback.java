/*
 * Forwards a level advance to BreakShieldMode, which moves the background to its next level.
 * TopPanel calls it once per level gained.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class StartNextLevelCallback implements Callback {

	final BreakShieldMode game;

	StartNextLevelCallback(BreakShieldMode game) {
		this.game = game;
	}

	@Override
	public void call() {
			game.onStartNextLevel();
	}

}
