/*
 * Single event handler holding a static list of Tickable objects. handle accepts events whose type
 * equals its handler id, and execute calls tick on each one in list order.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.EventHandler;
import com.telleria.JellyBallsFree.LogicSystem.GameEvent;
import com.telleria.JellyBallsFree.ObjectStack;

public class TickLayer extends EventHandler {
	
	private static TickLayer instance = null;
	/**
	 * The list is created in the constructor, so getInstance must run before addTickable or
	 * clearTickables.
	 */
	private static ObjectStack tickables;
	public static int layerId;
	
	private TickLayer() {
		layerId=super.getHandlerId();
		tickables = new ObjectStack(10);
	}
	
	public static TickLayer getInstance() {
		if (instance==null) {
			instance=new TickLayer();
		}
		return instance;
	
	}
	
	public static void addTickable(Tickable tickable) {
		tickables.push(tickable);
	}
	
	public static void clearTickables() {
		tickables.clear();
	}

	@Override
	public boolean handle(GameEvent event) {
		return (event.getType()==super.getHandlerId());
	}

	@Override
	public void execute() {
		// size() is read again on each pass of the loop.
		for (int i=0; i<tickables.size(); i++) {
			((Tickable)tickables.get(i)).tick();
		}
	}
	


}
