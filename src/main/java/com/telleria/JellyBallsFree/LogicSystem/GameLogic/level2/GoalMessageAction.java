package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.R;

class GoalMessageAction implements Callback{

	final GameLevel outer;

	GoalMessageAction(GameLevel gameLevel) {
		outer = gameLevel;
	}

	/**
	 * Shows the relax-mode goal text; registered on the menu state under touch id 2.
	 */
	@Override
	public void call() {
		String message = outer.context.getString(R.string.goal_communicate_relax);
		outer.showSteeringInfo(message,false);
		
	}

}
