package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Runs when a shape's mover respawns it, re-choosing that one shape's sprite for the current
 * frame.
 */
class TimerCallback implements Callback {

	final GameTimer timer;
	private final int index;
	
	TimerCallback(GameTimer timer, int index) {
		this.timer = timer;
		this.index = index;
	}

	@Override
	public void call() {
		timer.refreshImage(index);
	}

}
