/*
 * Game object that shows one named sprite at a given position, enabled as soon as it is built;
 * setImage swaps the resource and show re-enables the sprite.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class ImageActor extends GameObject {
	
	SpriteObject image;
	
	public ImageActor(String imageName, float x, float y) {
		super(1);
		
		this.initialize(imageName, x, y);
	}

	/**
	 * Depth is passed on plus one, so depth 0 matches the three-argument constructor.
	 */
	public ImageActor(String imageName, float x, float y, int depth) {
		super(depth + 1);
		
		this.initialize(imageName, x, y);
	}
	
	private void initialize(String imageName, float x, float y) {
		super.setX(x);
		super.setY(y);
		
		image = new SpriteObject(this, imageName);
		
		image.setFinished(true);
		
		addAction(image);
	}
	
	public void show() {
		image.setFinished(true);
	}
	
	public void setImage(String imageName) {
		image.setResourceName(imageName);
	}

}
