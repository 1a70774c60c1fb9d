/*
 * Callback that shows the lose message built from the current level's move count.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class LevelLoseListener implements Callback {

	final ClassicalGame game;
	
	LevelLoseListener(ClassicalGame game) {
		this.game=game;
	}

	@Override
	public void call() {
		game.showLoseText();
	}
}
