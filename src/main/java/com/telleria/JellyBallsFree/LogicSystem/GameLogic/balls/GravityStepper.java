/*
 * Works out per-update motion for a GravityComponent. It accelerates the owner's body toward its
 * target on each axis, storing each step in the owner's offset fields, and sets the body's stretch
 * from those steps. offsetX holds the vertical step and offsetY the horizontal one.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.GameLoopThread;

class GravityStepper {
	
	final GravityComponent owner;
	
	GravityStepper(final GravityComponent owner) {
		this.owner = owner;
	}
	
	final void stepX() {
		// Each update adds 54 × deltaTime toward the target, capped at 1185 × deltaTime; at a
		// deltaTime of 0.016 the step grows by 0.864 per update up to 18.96.
		if(owner.body.getY() < owner.body.getY2() + Math.abs(owner.offsetX)) {
			owner.offsetX += 54.0f * GameLoopThread.deltaTime;
			if(owner.offsetX > 1185.0f * GameLoopThread.deltaTime) owner.offsetX = 1185.0f * GameLoopThread.deltaTime;
			// A step still pointing the wrong way is zeroed rather than slowed gradually.
			if(owner.offsetX < 0.0f) owner.offsetX = 0.0f;
		}
		else if(owner.body.getY() > owner.body.getY2() + Math.abs(owner.offsetX)) {
			owner.offsetX -= 54.0f * GameLoopThread.deltaTime;
			if(owner.offsetX < -1185.0f * GameLoopThread.deltaTime) owner.offsetX = -1185.0f * GameLoopThread.deltaTime;
			if(owner.offsetX > 0.0f) owner.offsetX = 0.0f;
		}
		
		owner.body.moveY(owner.offsetX);
		owner.body.setSpeedY(owner.offsetX);
	}
	
	final void stepY() {
		if(owner.body.getX() < owner.body.getX2() + Math.abs(owner.offsetY)) {
			owner.offsetY += 54.0f * GameLoopThread.deltaTime;
			if(owner.offsetY > 1185.0f * GameLoopThread.deltaTime) owner.offsetY = 1185.0f * GameLoopThread.deltaTime;
			if(owner.offsetY < 0.0f) owner.offsetY = 0.0f;
		}
		else if(owner.body.getX() > owner.body.getX2() + Math.abs(owner.offsetY)) {
			owner.offsetY -= 54.0f * GameLoopThread.deltaTime;
			if(owner.offsetY < -1185.0f * GameLoopThread.deltaTime) owner.offsetY = -1185.0f * GameLoopThread.deltaTime;
			if(owner.offsetY > 0.0f) owner.offsetY = 0.0f;
		}
		
		owner.body.moveX(owner.offsetY);
		owner.body.setSpeedX(owner.offsetY);
	}
	
	final void updateScale() {
		// deltaTime cancels, leaving |offset| / 1185; an offset of 11.85 gives 0.01 and a stretch
		// of 1.09, and the largest step gives 1 + 9 × deltaTime.
		final float determinedOffsetX = ((Math.abs(owner.offsetX) * GameLoopThread.deltaTime) / (1185f * GameLoopThread.deltaTime));
		final float determinedOffsetY = ((Math.abs(owner.offsetY) * GameLoopThread.deltaTime) / (1185f * GameLoopThread.deltaTime));
															
																		
		owner.body.setFadeY(determinedOffsetX * 9f + 1f);
		owner.body.setFadeX(determinedOffsetY * 9f + 1f);
	}
}
