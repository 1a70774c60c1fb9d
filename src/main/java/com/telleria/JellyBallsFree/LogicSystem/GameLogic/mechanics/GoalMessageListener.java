/*
 * Callback that shows the game's goal text through showSteeringInfo, with the flag set to false.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class GoalMessageListener implements Callback {
	
	final ClassicalGame game;
	
	GoalMessageListener(ClassicalGame game) {
		this.game=game;
	}

	@Override
	public void call() {
		game.showSteeringInfo(game.getLevelName(), false);
	}
}
