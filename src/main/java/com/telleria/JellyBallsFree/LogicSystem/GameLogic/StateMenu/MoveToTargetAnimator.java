/*
 * Eases a GameObject's X scale, Y scale and alpha toward the targets given to setTarget, moving
 * each by at most STEP per update, and switches itself off once all three have arrived.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class MoveToTargetAnimator extends Action {
	
	public static final float STEP = 0.03f;
	
	private boolean movingScaleX;
	private boolean movingScaleY;
	private boolean movingAlpha;
	
	private float targetScaleX;
	private float targetScaleY;
	private float targetAlpha;
	
	private GameObject body;
	
	public MoveToTargetAnimator(GameObject body) {
		this.body = body;
	}

	@Override
	public void update() {
		// Within STEP the value snaps exactly to the target, so it cannot bounce around it; for
		// example, scale 0.9 heading to 1.0 goes 0.93, 0.96, 0.99, then snaps to 1.0.
		if (Math.abs(body.getScaleX() - targetScaleX) <= STEP) {
			body.setScaleX(targetScaleX);
			movingScaleX = false;
		} else if (body.getScaleX() < targetScaleX) {
			body.setScaleX(body.getScaleX() + STEP);
		} else {
			body.setScaleX(body.getScaleX() - STEP);
		}
		
		if (Math.abs(body.getScaleY() - targetScaleY) <= STEP) {
			body.setScaleY(targetScaleY);
			movingScaleY = false;
		} else if (body.getScaleY() < targetScaleY) {
			body.setScaleY(body.getScaleY() + STEP);
		} else {
			body.setScaleY(body.getScaleY() - STEP);
		}
		
		if (Math.abs(body.getAlpha() - targetAlpha) <= STEP) {
			body.setAlpha(targetAlpha);
			movingAlpha = false;
		} else if (body.getAlpha() < targetAlpha) {
			body.setAlpha(body.getAlpha() + STEP);
		} else {
			body.setAlpha(body.getAlpha() - STEP);
		}
		
		// Setting finished to false is how this animator stops itself; setTarget switches it back
		// on with true.
		if (!movingScaleX && !movingScaleY && !movingAlpha) {
			setFinished(false);
		}
	}
	
	public void setTarget(float x, float y, float alpha) {
		targetScaleX = x;
		targetScaleY = y;
		targetAlpha = alpha;
		
		movingScaleX = true;
		movingScaleY = true;
		movingAlpha = true;
		
		setFinished(true);
	}
}
