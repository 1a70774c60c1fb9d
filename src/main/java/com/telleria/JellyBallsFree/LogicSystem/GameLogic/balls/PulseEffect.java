/*
 * Scale pulse on a target. start records the current scale and picks a direction toward
 * targetScale. Each update then changes both scale axes by 0.05 until the target is reached, turns
 * back toward the starting scale, and on the second turn stops and resets the scale to 1.0.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class PulseEffect extends Action {

	private float targetScale;
	private boolean growing;
	private boolean running;
	private boolean reversed;
	
	private float startScaleX;
	private float startScaleY;
	
	GameObject target;
	
	public PulseEffect(GameObject target) {
		this.target = target;
		this.targetScale = 1.0f;
		this.startScaleX = this.target.getFadeY();
		this.startScaleY = this.target.getFadeX();
 	}
	
	private void updateDirection() {
		if(startScaleX < this.targetScale) {
			growing = true;
		} else {
			growing = false;
		}
	}

	@Override
	public void update() {
		if(this.growing) {
			// Only the Y scale is compared, and a step that would overshoot is not taken, so from
			// 1.0 toward 1.2 the scale stops near 1.2 after about four steps.
			if(target.getFadeY() + 0.05f <= this.targetScale) {
				target.addFadeX(0.05f);
				target.addFadeY(0.05f);				
			} else {
				running = false;
				growing = false;
				// reversed marks the first turn; the second turn ends the pulse.
				if(!reversed) {
					reversed = true;
				} else {
					this.setFinished(false);
					target.setFadeY(1.0f);
					target.setFadeX(1.0f);
				}
			}
		} else {
			if(target.getFadeY() - 0.05f >= this.startScaleX) {
				target.addFadeX(-0.05f);
				target.addFadeY(-0.05f);
			} else {
				running = false;
				growing = true;
				if(!reversed) {
					reversed = true;
				} else {
					this.setFinished(false);
					target.setFadeY(1.0f);
					target.setFadeX(1.0f);
				}
			}
		}
	}
	
	public void setTargetScale(float newTargetScale) {
		this.targetScale = newTargetScale;
	}
	
	/**
	 * The return point is the scale read at this call, so a pulse started mid-way turns back there
	 * before the final reset to 1.0.
	 */
	public void start() {
		this.running = true;
		this.reversed = false;
		this.finished = true;
		this.startScaleX = target.getFadeY();
		this.startScaleY = target.getFadeX();
		this.updateDirection();
	}

}
