/*
 * Callback that setup passes to CeilingHud to start the next level, which advances the background
 * by one level.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class StartNextLevelCallback implements Callback {
					
	final CeilingMode owner;
	
	StartNextLevelCallback(CeilingMode owner) {
		this.owner = owner;
	}

	@Override
	public void call() {
		owner.onStartNextLevel();
	}
	
}
