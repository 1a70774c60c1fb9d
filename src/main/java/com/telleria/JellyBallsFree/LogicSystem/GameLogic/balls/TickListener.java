/*
 * Callback that TimeIntervalPassListenersHolder.execute calls on each registered listener when it
 * runs.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

public interface TickListener {

	public void onTick();
	
}
