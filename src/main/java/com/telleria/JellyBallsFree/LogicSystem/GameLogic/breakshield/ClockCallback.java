/*
 * Relays the clock's callback to TopPanel's onTimeOut, which in this mode ends the game.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ClockCallback implements Callback {

	final TopPanel panel;

	ClockCallback(TopPanel panel) {
		this.panel = panel;
	}

	@Override
	public void call() {
		panel.onTimeOut.call();
	}

}
