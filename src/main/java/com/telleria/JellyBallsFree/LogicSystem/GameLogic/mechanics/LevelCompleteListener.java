/*
 * First step of a level win: hands a LevelWinStepListener to the menu state's touchDown under key
 * 1.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class LevelCompleteListener implements Callback {
	
	final ClassicalGame game;
	
	LevelCompleteListener(ClassicalGame game) {
		this.game=game;
	}

	@Override
	public void call() {
		game.menuState.touchDown(1, new LevelWinStepListener(this));
	}
}
