/*
 * Shows the shield goal text from string resources as steering info, passing true. BreakShieldMode
 * registers it on MenuState.touchDown with the value 2.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.R;

class GoalMessageCallback implements Callback {
		
		final BreakShieldMode game;		
	
		GoalMessageCallback ( BreakShieldMode game ) {
			this.game = game;
		}
		
		@Override
		public void call() {
			String steering = game.context.getString(
					R.string.goal_communicate_shield);
			game.showSteeringInfo(steering, true);
		}
		
	}
