/*
 * Raises a target's brightness by speed each update until it reaches 1, then clamps it, stops and
 * calls onFinished if one is set.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class SlideToAnimation extends Action {
	
	private GameObject target;
	private float speed;
	private Callback onFinished;
	
	public SlideToAnimation(GameObject target, float speed) {
		this.target = target;
		this.speed = speed;
	}

	@Override
	public void update() {
		// A speed of 0 or less never reaches 1, so the action keeps running.
		if(target.getBrightness() < 1) target.addBrightness(speed);
		else {
			target.setBrightness(1);
			this.setFinished(false);
			if(onFinished != null) onFinished.call();
		}
	}

}
