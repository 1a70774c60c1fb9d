package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class RoundEndAction implements Callback{

	final GameLevel outer;

	RoundEndAction(GameLevel gameLevel) {
		outer = gameLevel;
	}

	/**
	 * Refreshes the balls, then clears the shared input tracker.
	 */
	@Override
	public void call() {

		outer.updateBalls();
		GameLevel.inputTracker.advance();
		
	}

}
