/*
 * Singleton event handler that keeps tick listeners in a static stack with a capacity argument of
 * 250, and on execute calls onTick on each of them.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.EventHandler;
import com.telleria.JellyBallsFree.LogicSystem.GameEvent;
import com.telleria.JellyBallsFree.ObjectStack;

public class TimeIntervalPassListenersHolder extends EventHandler {
	public static int gameEventId;
	
	private static ObjectStack listeners;

	private static TimeIntervalPassListenersHolder instance;
	
	/**
	 * The static fields are set only here, so addListener and clearListeners throw
	 * NullPointerException until getInstance has run once.
	 */
	private TimeIntervalPassListenersHolder() {
		super();
		gameEventId = super.getHandlerId();
		listeners = new ObjectStack(250);
	}
	
	public static TimeIntervalPassListenersHolder getInstance() {
		if(instance == null){
			instance = new TimeIntervalPassListenersHolder();
		}
		return instance;
	}
	

	public static void addListener(TickListener listener) {
		listeners.push(listener);
	}
	
	public static void clearListeners() { listeners.clear(); }
	
	@Override
	public boolean handle(GameEvent event) {
		// Accepts only events whose type equals this handler's id, such as TimeIntervalEventInfo.
		return (event.getType() == super.getHandlerId());
	}

	@Override
	public void execute() {
		for(int i = 0; i < listeners.size(); i++) {
			// The stack is untyped, so each entry is cast back; only objects added through
			// addListener are guaranteed to be TickListeners.
			final TickListener listener = (TickListener) listeners.get(i);
			listener.onTick();
		}
	}

}
