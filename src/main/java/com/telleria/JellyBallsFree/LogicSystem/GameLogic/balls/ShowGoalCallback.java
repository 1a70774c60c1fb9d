package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Callback to show the steering info when the user wants to see the goal
 * 
 */
class ShowGoalCallback implements Callback
{
	final GridLevel owner;

	ShowGoalCallback( GridLevel owner )
	{
		this.owner = owner;
	}

	@Override
	public void call()
	{
		// Runs from GridLevel.handleCommand through menuState.runAfter when ShowGoal is chosen.
		owner.showSteeringInfo( owner.getLevelName(), false );
	}
}
