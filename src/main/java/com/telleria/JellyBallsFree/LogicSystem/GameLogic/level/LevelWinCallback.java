package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Given to SwipeDetector; refreshes the balls, then the swipe detector.
 */
class LevelWinCallback implements Callback {
	final LevelLogic owner;
	
	LevelWinCallback(LevelLogic owner){
		this.owner = owner;
	}
	
	@Override
	public void call() {
		owner.updateBalls();
		LevelLogic.inputTracker.advance();
	}
}
