package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Given to SwipeDetector. stageRotator is static, so the reset clears the one tracker every ball
 * shares.
 */
class SwipeCallback implements Callback {

	final BreakShieldMode game;

	SwipeCallback(BreakShieldMode game) {
		this.game = game;
	}

	@Override
	public void call() {
			game.updateBalls();
			BreakShieldMode.stageRotator.advance();
	}

}
