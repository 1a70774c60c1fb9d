/*
 * Single event handler holding a static list of callbacks. handle accepts events whose type equals
 * its handler id, as GameLayer's events do, and execute calls each callback in list order.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.Callback;
import com.telleria.JellyBallsFree.LogicSystem.EventHandler;
import com.telleria.JellyBallsFree.LogicSystem.GameEvent;
import com.telleria.JellyBallsFree.ObjectStack;

public class UpdateLayer extends EventHandler {
	
	private static UpdateLayer instance = null;
	/**
	 * Created in the constructor, so getInstance must run before addUpdatable or clearUpdatables
	 * touch it.
	 */
	private static ObjectStack updatables;
	public static int layerId;
	
	private UpdateLayer() {
		layerId=super.getHandlerId();
		updatables = new ObjectStack(10);
	}
	
	public static UpdateLayer getInstance() {
		if (instance==null) {
			instance=new UpdateLayer();
		}
		return instance;
	
	}
	
	/**
	 * ClassicalGame.setup registers itself here, so its call step runs on each accepted event.
	 */
	public static void addUpdatable(Callback updatable) {
		updatables.push(updatable);
	}
	
	public static void clearUpdatables() {
		updatables.clear();
	}

	@Override
	public boolean handle(GameEvent event) {
		return (event.getType()==super.getHandlerId());
	}

	@Override
	public void execute() {
		for (int i=0; i<updatables.size(); i++) {
			((Callback)updatables.get(i)).call();
		}
	}

}
