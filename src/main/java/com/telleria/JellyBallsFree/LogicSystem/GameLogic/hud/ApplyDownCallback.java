/*
 * Callback that runs the owner's board apply step on its grid with direction DOWN; with a
 * BallSpawner board this is a spawn pass on the top row.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;

class ApplyDownCallback implements Callback {
					
	final CeilingMode owner;
	
	ApplyDownCallback(CeilingMode owner) {
		this.owner = owner;
	}

	@Override
	public void call() {
		owner.board.apply(owner.grid, owner.columns, owner.rows, Direction.DOWN);
	}
	
}
