package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Shows the level's goal text as steering info. setup attaches it to the menu state.
 */
class ShowGoalCallback implements Callback {

	final LabyrinthLevel	level;

	ShowGoalCallback(LabyrinthLevel l) {
		this.level = l;
	}

	@Override
	public void call() {
		String label = level.getLevelName();
		level.showSteeringInfo(label, false);
	}

}
