/*
 * Animates a GameObject's Y toward a target height with decaying bounces. launch stores the target
 * landY and calls setFinished(true). Each update lowers velocity by one, moves the object, and on
 * landing reverses the velocity at 70% strength.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class BounceBall extends Action {
	
	private float velocity;
	private float landY;
	GameObject panel;
	
	boolean bouncing;
	
	public BounceBall(GameObject panel)
	{
		this.panel = panel;
		this.bouncing = false;
	}
	
	private final boolean isFalling() {
		return velocity < 0;
	}
	
	private final void applyGravity()
	{
		velocity -= 1;
		panel.moveY(velocity);
		if ( landY <= panel.getY() ) {
			bouncing = false;
		}
		else {
			bouncing = true;
			panel.setY(landY);
		}
	}

	@Override
	public void update() {
		applyGravity();
		if ( isFalling() && bouncing ) {
			velocity = -( velocity * 0.7f );
			// Example: landing at -5 gives 3.5 and bounces again. Landing at -1 gives 0.7, which
			// stops the motion and pins the object at landY.
			if ( velocity <= 0.7 ) {
				velocity = 0f;
				panel.setY(landY);
				setFinished(false);
			}
		}
		
	}
	
	public void launch(float landY) {
		super.setFinished(true);
		this.landY = landY;
	}

}
