package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background;

import com.telleria.JellyBallsFree.LogicSystem.GameObject;

/**
 * Level-driven object: nextLevel steps it forward and setLevel sets a level directly.
 */
public abstract class LevelBackground extends GameObject {
	
	public LevelBackground(int numberOfChildren, int actionNumber) {
		super(numberOfChildren, actionNumber);
	}

	public abstract void nextLevel();

	public abstract void setLevel(int level);
	
}
