package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.FadeOutAction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

/**
 * Ball that slides off in its direction when launched
 * 
 */
public class LaunchableBall extends GameObject
{
	final Direction direction;
	final float originX;
	final float originY;
	SpriteObject body;
	FadeOutAction drag;
	SlideAnimation mover;

	/**
	 * Create ball for its direction
	 * @param imageName name of the sprite image
	 * @param x screen x-position for origin
	 * @param y screen y-position for origin
	 * @param direction in which this ball will be launched
	 */
	public LaunchableBall( String imageName, float x, float y, Direction direction )
	{
		super( 3 );
		setWidth( 128 );
		setHeight( 128 );
		originX = x;
		originY = y;
		this.direction = direction;
		setX( originX );
		setY( originY );

		body = new SpriteObject( this, imageName );

		// drag stays active until launch marks it finished.
		drag = new FadeOutAction( this, 0.07f );
		mover = new SlideAnimation( this );

		body.setFinished( true );
		drag.setFinished( false );
		// mover stays inactive until launch starts a slide.
		mover.setFinished( false );

		addAction( body );
		addAction( drag );
		addAction( mover );
	}

	/**
	 * Each launch first returns the ball to its origin, so repeated launches start from the same
	 * point. RIGHT and UP slide by +2 over 350, LEFT and DOWN by -2. A direction outside these
	 * four only stops drag.
	 */
	public void launch()
	{
		mover.reset();
		setBrightness( 1.1f );
		drag.setFinished( true );
		if ( direction == Direction.RIGHT )
		{
			setX( originX );
			setY( originY );
			mover.slideX( 350, 2 );
		}
		else
			if ( direction == Direction.LEFT )
			{
				setX( originX );
				setY( originY );
				mover.slideX( 350, -2 );
			}
			else
				if ( direction == Direction.UP )
				{
					setX( originX );
					setY( originY );
					mover.slideY( 350, 2 );
				}
				else
					if ( direction == Direction.DOWN )
					{
						setX( originX );
						setY( originY );
						mover.slideY( 350, -2 );
					}
	}
}
