/*
 * Popup object mirrored and placed at the screen centre, shifted left by 128, that adds itself to
 * the given list at construction; show restarts the scaler and enables the label.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.popup;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;

/**
 * Label and scaler stay off until show() turns the label on and replays the scale-in.
 */
public class PopupMessage extends GameObject {
	
	/**
	 * Static, so a change to it affects every popup built afterwards.
	 */
	private static int actionNumber = 4;
	
	SpriteObject label;
	PopupScaler animator;
	public PopupMessage(String name, GameObjectList list) {
		super(actionNumber);
		
		// x is half the base width minus 128; a base width of 800 gives 272.
		setX(GameStateManager.getBaseWidth()/2.0f - 256/2);
		setY(GameStateManager.getBaseHeight()/2.0f);
		
		setMirrored(true);
		label = new SpriteObject(this, name);
		animator = new PopupScaler(this);
		
		// Both actions start disabled, and the animator.reset call inside show is what enables the
		// scaler.
		label.setFinished(false);

		animator.setFinished(false);
		
		addAction(label);
		addAction(animator);
		
		list.add(this);
	}
	
	public void show() {
		animator.reset();
		label.setFinished(true);
	}
	
	public void setText(String name) {
		label.setResourceName(name);
	}

}
