/*
 * Glow attached to a parent object: it starts fully dark at offset (-3, -3), shows its light
 * sprite at once, and lets a bobbing animation drive its brightness.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class BallLightActor extends ChildObject {

	SpriteObject light;
	BobbingAnimation bobbing;
	
	private int state;
	
	public BallLightActor(GameObject parent) {
		super(parent, 2);
		
		this.setBrightness(0.0f);
		
		this.setX(-3.0f);
		this.setY(-3.0f);
		
		light = new SpriteObject(this, "ball-light");
		bobbing = new BobbingAnimation(this);
				
		light.setFinished(true);
		bobbing.setFinished(false);
		
		this.addAction(light);
		this.addAction(bobbing);
	}
	
	/**
	 * State 1 starts the pulsing, and state 2 fades the glow out and then deactivates it; any
	 * other value is only stored.
	 */
	public void setState(int newState) {
		this.state = newState;
		if(this.state == 1) {
			bobbing.setMode(1);
		} else if (this.state == 2) {
			bobbing.setMode(2);
		}
	}

}
