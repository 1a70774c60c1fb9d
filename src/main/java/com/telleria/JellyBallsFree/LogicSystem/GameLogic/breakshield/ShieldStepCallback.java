/*
 * Moves the shield one row with scrollDown. TopPanel calls it as onTripleRow, once for each level
 * divisible by three.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ShieldStepCallback implements Callback {

	final BreakShieldMode game;

	ShieldStepCallback(BreakShieldMode game) {
		this.game = game;
	}

	@Override
	public void call() {
		game.shieldLine.scrollDown();
	}

}
