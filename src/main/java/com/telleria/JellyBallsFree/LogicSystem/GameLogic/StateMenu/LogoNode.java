package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

/**
 * Node that holds the logo sprite at the given position. The sprite's finished flag starts
 * true.
 */
public class LogoNode extends GameObject {
	private static int actionNumber = 1;
	private SpriteObject logo;
	
	public LogoNode(float x, float y) {
		super(actionNumber);
		setX(x);
		setY(y);
		logo = new SpriteObject(this, "logo");
		logo.setFinished(true);
		addAction(logo);
	}
}
