/*
 * A Glyph is one child object of a GameObject that owns a single SpriteObject action; it draws an
 * image chosen by resource name and is shown or hidden through setState. Both constructors pass 1
 * to the parent class and then run the same setup.
 */
package com.telleria.JellyBallsFree.LogicSystem.glyphs;

import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

public class Glyph extends ChildObject {
	SpriteObject sprite;
	String imageName;
	
	public Glyph(GameObject o, String imgName, int childNumber) {
		super(o, 1, childNumber);
		setup(o, imgName);
	}
	
	public Glyph(GameObject o, String imgName) {
		super(o, 1);
		setup(o, imgName);	
	}
	
	/**
	 * The sprite starts off, so a new glyph stays hidden until setState(1).
	 */
	private void setup(GameObject parent, String imgName) {
		this.imageName = imgName;
		this.sprite = new SpriteObject(this, imgName);
		this.sprite.setFinished(false);
		addAction(this.sprite);
	}
	
	// 1 shows the glyph, 2 hides it
	public void setState(int state) {
		// Values other than 1 and 2 leave the sprite as it is.
		if (state==1) {
			this.sprite.setFinished(true);		
		} else if (state==2) {
			this.sprite.setFinished(false);
		}
	}
	
	/**
	 * Keeps the stored name and the sprite's resource name in step; it does not change visibility.
	 */
	public void setImageName(String name) {
		this.imageName = name;
		this.sprite.setResourceName(name);
	}
}
