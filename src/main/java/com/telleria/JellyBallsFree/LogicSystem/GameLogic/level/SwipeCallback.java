/*
 * When called, has the owning LevelLogic update its balls, then advances the static stageRotator
 * shared through LevelLogic.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class SwipeCallback implements Callback {
	final LevelLogic owner;
	
	SwipeCallback(LevelLogic owner){
		this.owner = owner;
	}
	
	@Override
	public void call() {
		owner.updateBalls();
		LevelLogic.stageRotator.advance();
	}
}
