package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class SwipeAction implements Callback{

	final GameLevel outer;

	SwipeAction(GameLevel gameLevel) {
		outer = gameLevel;
	}

	/**
	 * Refreshes the balls, then advances the shared stage rotator.
	 */
	@Override
	public void call() {

		outer.updateBalls();
		GameLevel.stageRotator.advance();
		
	}

}
