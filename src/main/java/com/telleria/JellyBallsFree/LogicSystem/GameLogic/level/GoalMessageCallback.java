/*
 * When called, asks the owning LevelLogic to show steering info for its level name, passing false
 * as the second argument.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class GoalMessageCallback implements Callback {
	final LevelLogic owner;
	
	GoalMessageCallback(LevelLogic owner){
		this.owner = owner;
	}
	
	@Override
	public void call() {
		owner.showSteeringInfo(owner.getLevelName(), false);
	}
}
