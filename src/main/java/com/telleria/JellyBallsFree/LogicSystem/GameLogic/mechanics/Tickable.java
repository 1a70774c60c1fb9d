/*
 * Contract for objects that TickLayer.execute calls once per accepted event.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

public interface Tickable {
	
	void tick();

}
