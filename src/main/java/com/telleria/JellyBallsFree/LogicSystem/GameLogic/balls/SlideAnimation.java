/*
 * Slides an actor along X, Y or both with a growing step. slideX or slideY sets a target and a
 * per-update acceleration. Each update adds the speed to an offset, moves the actor by that
 * offset, and snaps the actor to the target once it passes it. The action stops itself when
 * neither axis is still sliding.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class SlideAnimation extends Action {
	
	private final float paddingX;
	private final float paddingY;
	
	private float targetX;
	private float targetY;
	
	private float offsetX;
	private float offsetY;
	
	private float speedX;
	private float speedY;
	
	private boolean forwardX;
	private boolean forwardY;

	private GameObject actor;
	
	private boolean slidingX;
	private boolean slidingY;
	
	public SlideAnimation(GameObject actor) {
		this.actor = actor;
		this.slidingX = false;
		this.slidingY = false;
		
		// Read once from the actor's size here, so later size changes don't move backward targets.
		paddingX = this.actor.getWidth();
		paddingY = this.actor.getHeight();
	}
	
	@Override
	public void update() {
		if(slidingX) {
			// The offset accumulates, so a speed of 2 moves 2, 4, then 6 units, for 12 units after
			// three updates.
			offsetX += speedX;
			actor.moveX(offsetX);
			// Passing the target ends the slide, and the position is then snapped back onto it.
			boolean finished = forwardX ? actor.getX() > targetX : actor.getX() < targetX;
			if(finished) {
				slidingX = false;
				
				actor.setX(targetX);
				offsetX = 0;
				speedX = 0;
				
				if(!slidingY) this.setFinished(false);
			}
		}
		
		if(slidingY) {
			offsetY += speedY;
			actor.moveY(offsetY);
			boolean finished = forwardY ? actor.getY() > targetY : actor.getY() < targetY;
			if(finished) {
				slidingY = false;
				
				actor.setY(targetY);
				offsetY = 0;
				speedY = 0;
				
				if(!slidingX) this.setFinished(false);
			}
		}
	}
	
	/**
	 * A forward target lies distance ahead, and a backward target lies distance plus the actor's
	 * width behind. reset clears both axes, so starting an X slide also zeroes any Y speed and
	 * offset. With a speed of 0, the action is enabled but nothing slides.
	 */
	public void slideX(float distance, float speed) {
		this.setFinished(true);
		this.reset();
		if(speed > 0) {		
			this.targetX = actor.getX() + distance;
			forwardX = true;
		}
		else if(speed < 0) {
			this.targetX = actor.getX() - distance - paddingX;
			forwardX = false;
		} else return;
		
		this.speedX = speed;
		slidingX = true;
	}
	
	public void reset() {
		offsetX = 0;
		offsetY = 0;
		speedX = 0;
		speedY = 0;
	}
	
	public void slideY(float distance, float speed) {
		this.setFinished(true);
		this.reset();
		if(speed > 0) {
			this.targetY = actor.getY() + distance;
			forwardY = true;
		}
		else if(speed < 0) {
			this.targetY = actor.getY() - distance - paddingY;
			forwardY = false;
		} else return;
		
		this.speedY = speed;
		slidingY = true;
	}

}
