package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Re-arms the spawner's one-time notification. board must be a BallSpawner.
 */
class ResetSpawnCallback implements Callback {
					
	final CreditsState owner;
	
	ResetSpawnCallback(CreditsState owner) {
		this.owner = owner;
	}

	@Override
	public void call() {
		((BallSpawner)owner.board).resetNotified();
	}
	
}
