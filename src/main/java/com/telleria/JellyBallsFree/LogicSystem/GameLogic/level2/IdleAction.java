/*
 * A no-op callback that keeps a reference to its GameLevel.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class IdleAction implements Callback{

	final GameLevel outer;

	IdleAction(GameLevel gameLevel) {
		outer = gameLevel;
	}

	@Override
	public void call() {
		
	}

}
