/*
 * Single lazily created event whose type is UpdateLayer's handler id, so UpdateLayer.handle
 * accepts it.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameEvent;

public class GameLayer extends GameEvent {
	
	private static GameLayer instance = null;
	
	private GameLayer() {
		super(UpdateLayer.getInstance().getHandlerId());
	}
	
	public static GameLayer getInstance() {
		if (instance==null) {
			instance=new GameLayer();
		}
		return instance;
	}

}
