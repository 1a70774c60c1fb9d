/*
 * Match resolver that reports every ball as matched and resolves it by running the ball's own
 * action at the given speed; GridLevel gives it to 's' balls.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;

/**
 * Resolver that matches every ball and updates its action
 * 
 */
class GridUpdater extends MatchResolver
{
	final GridLevel owner;

	GridUpdater( GridLevel owner )
	{
		this.owner = owner;
	}

	@Override
	public boolean hasMatch( BaseGroupBall over )
	{
		return true;
	}

	@Override
	public void resolveBall( BaseGroupBall ball, int speed )
	{
		ball.getAction( speed ).call();
	}
}
