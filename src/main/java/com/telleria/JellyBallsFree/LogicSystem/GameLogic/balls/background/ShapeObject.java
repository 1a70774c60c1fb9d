/*
 * One background shape: a GameObject carrying a BobbingAction for motion, a sprite for its image
 * and a colour animator for tinting. ShapeBackground reaches mover and sprite directly to change
 * speed and image, and calls tintTo to fade it toward a new colour.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu.MoveToTargetAnimator;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class ShapeObject extends GameObject {

	BobbingAction mover;
	SpriteObject sprite;
	
	private MoveToTargetAnimator animator;
	
	private static int childCount = 4;
	
	public ShapeObject(GameObject parent, String resourceName, Callback callback) {
		super(childCount);
		
		mover = new BobbingAction(this, callback);
		sprite = new SpriteObject(this, resourceName);
		animator = new MoveToTargetAnimator(this);
		
		mover.setFinished(true);
		sprite.setFinished(true);
		
		addAction(mover);
		addAction(sprite);
		addAction(animator);
	}

	public void tintTo(float r, float g, float b) {
		animator.setTarget(r, g, b);
	}
}
