package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;

/**
 * Base class for board controllers
 * 
 */
public abstract class BallController
{
	/**
	 * Update controller
	 */
	public abstract void update();
	/**
	 * Stop controller
	 */
	public abstract void stop();
	/**
	 * reset controller
	 */
	public abstract void reset();
	/**
	 * Pause controller
	 */
	public abstract void pause();

	/**
	 * Set object list of this controller
	 * @param stopListener object list
	 */
	public abstract void setListener( GameObjectList stopListener );

	public abstract Direction getDirection();
}
