/*
 * Builds one wall piece of a labyrinth cell as a child of the given parent, with a sprite whose
 * image and offset depend on the direction, and switches it through the sprite's finished flag.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

class ThinWall extends ChildObject {
	
	final LabyrinthCell cell;
	SpriteObject sprite;
	
	public ThinWall(LabyrinthCell cell, GameObject parent, Direction dir) {
		super(parent, 1);
		this.cell=cell;
		String imgName = "";
		
		// UP gives the horizontal image at offset (2, 34); LEFT gives the vertical image at offset
		// (-2, 2).
		if (dir==Direction.UP) {
			imgName ="thin-wall-horizontal";
			this.setY(34);
			this.setX(2);
		}
		
		if (dir==Direction.LEFT) {
			imgName ="thin-wall-vertical";
			this.setX(-2);
			this.setY(2);
		}
		
		sprite = new SpriteObject(this, imgName);
		sprite.setFinished(false);
		this.addAction(sprite);
		parent.addChild(this);
	}


	public void show() {
		this.sprite.setFinished(true);
	}
	
	public void hide() {
		this.sprite.setFinished(false);
	}

}
