/*
 * Callback that loads the goal text string resource and shows it through showSteeringInfo with
 * true; setup passes it to the menu state.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.R;

class GoalMessageCallback implements Callback {
					
	final CeilingMode owner;
	
	GoalMessageCallback(CeilingMode owner) {
		this.owner = owner;
	}

	@Override
	public void call() {
		String text = owner.context.getString(R.string.goal_communicate_continous);
		owner.showSteeringInfo(text, true);
	}
	
}
