package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;

/**
 * Base class for board controllers
 * 
 */
public abstract class BallController
{
	/**
	 * Push the balls left
	 */
	public abstract void pushLeft();
	/**
	 * Push the balls right
	 */
	public abstract void pushRight();
	/**
	 * Push the balls down
	 */
	public abstract void pushDown();
	/**
	 * Push the balls up
	 */
	public abstract void pushUp();

	/**
	 * Set object list of this controller
	 * @param stopListener object list
	 */
	public abstract void setListener( GameObjectList stopListener );

	public abstract Direction getDirection();
}
