/*
 * Brightness animation on an actor. Mode 1 pulses the brightness up and down by 0.04 per update
 * between roughly 0.06 and 0.96. Mode 2 fades it out by the same step, then deactivates the actor
 * and stops itself.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class BobbingAnimation extends Action {

	GameObject actor;
	
	private int mode;
	private int state;
	
	public BobbingAnimation(GameObject actor) {
		this.actor = actor;
		this.mode = 1;
		this.state = 1;
	}
	
	/**
	 * State 1 rises until brightness passes 0.96, and state 2 falls until it drops below 0.06.
	 */
	private void updateState() {
		if(state == 1) {
			if(actor.getBrightness() > 0.96f) state = 2;
		} else if(state == 2) {
			if(actor.getBrightness() < 0.06f) state = 1;
		}
	}
	
	@Override
	public void update() {
		if(mode == 1) {
			if(state == 1) {
				actor.addBrightness(0.04f);
				updateState();
			} else if(state == 2) {
				actor.addBrightness(-0.04f);
				updateState();
			}
		}
		if(mode == 2) {
			if(actor.getBrightness() > 0.06f) actor.addBrightness(-0.04f);
			else {
				this.setFinished(false);
				actor.deactivate();
			}
		}
	}
	
	/**
	 * Only mode 1 re-enables the action and reactivates the actor; mode 2 leaves the action's
	 * enabled state as it is.
	 */
	public void setMode(int newMode) {
		this.mode = newMode;
		if(this.mode == 1) {
			this.setFinished(true);
			actor.activate();
		}
	}

}
