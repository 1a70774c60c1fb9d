/*
 * Callback that clears the spawner's notified flag, so the next occupied top cell fires the
 * end-game callback again; owner.board must be a BallSpawner.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ResetSpawnCallback implements Callback {
					
	final CeilingMode owner;
	
	ResetSpawnCallback(CeilingMode owner) {
		this.owner = owner;
	}

	@Override
	public void call() {
		((BallSpawner)owner.board).resetNotified();
	}
	
}
