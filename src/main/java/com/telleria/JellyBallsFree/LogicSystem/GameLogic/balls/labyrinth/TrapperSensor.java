package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

/**
 * Child object that shows the "ball-trapper" sprite. The sprite is shown until onTick hides it.
 */
public class TrapperSensor extends ChildObject {
	SpriteObject sprite = new SpriteObject(this, "ball-trapper");
	public TrapperSensor(GameObject parent) {
		super(parent, 1);
		sprite.setFinished(true);
		super.addAction(sprite);
	}
	
	public void onTick() {
		sprite.setFinished(false);
	}
}
