package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameEvent;

/**
 * Posted when a ball is removed. Built with TickLayer's handler id, so the tickables run.
 */
public class Picker extends GameEvent {
	
	private static Picker instance = null;
	
	private Picker() {
		super(TickLayer.getInstance().getHandlerId());
	}
	
	public static Picker create() {
		if (instance==null) {
			instance=new Picker();
		}
		return instance;
	}

}
