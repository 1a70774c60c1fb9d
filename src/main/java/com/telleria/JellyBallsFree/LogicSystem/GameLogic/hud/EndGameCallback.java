/*
 * Callback that ends the owner's game; setup hands it to BallSpawner as the first-spawn notice.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class EndGameCallback implements Callback {
					
	final CeilingMode owner;
	
	EndGameCallback(CeilingMode owner) {
		this.owner = owner;
	}

	@Override
	public void call() {
		owner.endGame();
	}
	
}
