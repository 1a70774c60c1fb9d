/*
 * Frame-counted timer: start arms it with a delay and a callback, and each update counts up until
 * the count equals the delay, then fires.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

public class DelayedCallback extends Action {

	int counter;
	int delay;
	Callback callback;
	
	@Override
	public void update() {
		if(callback==null) return;
		// Fires on the update after the counter reaches delay, so delay 3 calls back on the fourth
		// update after start; the action is switched off before the callback runs.
		if(counter == delay) {
			this.setFinished(false);
			callback.call();
			counter = 0;
		}
		else counter++;

	}
	
	public void start(int delay, Callback cb) {
		this.setFinished(true);
		counter = 0;
		this.delay = delay;
		this.callback = cb;
	}

}
