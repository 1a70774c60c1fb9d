package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Condition;

/**
 * True only while the collapser has no pending work. setup passes it to CeilingHud.
 */
class PendingCondition implements Condition {
					
	final CeilingMode owner;
	
	PendingCondition(CeilingMode owner) {
		this.owner = owner;
	}

	@Override
	public boolean check() {
		return !owner.collapser.isPending();
	}
	
}
