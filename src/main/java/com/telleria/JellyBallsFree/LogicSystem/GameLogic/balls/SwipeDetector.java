/*
 * Turns touch events into direction changes of the gravity controller it extends, calling the
 * listener after each recognised gesture. onTouchUp starts a gesture, onTouchDown widens its
 * bounding box and feeds VelocityTracker, and onTouchMove classifies it. Construction clears the
 * engine's game objects and registers this detector for touches.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.TouchListener;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.gravity.GravityController;

/**
 * Watches for swipes and reports them to the listener
 * 
 */
public class SwipeDetector extends GravityController implements TouchListener
{
	private float startX;
	private float startY;
	private float minX;
	private float maxX;
	private float minY;
	private float maxY;
	private long downTime;
	private VelocityTracker tracker;
	private Callback listener;

	public SwipeDetector( BaseGroupBall[][] objectGrid, int boardColumns, int boardRows, boolean banSwapping, Callback onSwipe )
	{
		super( objectGrid, boardColumns, boardRows, banSwapping );
		listener = onSwipe;
		GameEngine.clearGameObjects();
		GameEngine.addTouchListener( this );
		tracker = new VelocityTracker( this );
	}

	/**
	 * Needs over 40 units of spread and over three times the horizontal spread; example: startY
	 * 100, y 180, spread 80 by 20 passes, and 100 - 180 < 0 gives UP.
	 */
	private boolean trySwipeVertical( float y, float deltaY, float deltaX )
	{
		boolean v = false;
		if ( deltaY > 40 && deltaY > 3 * deltaX )
		{
			v = true;

			float yDelta = startY - y;
			if ( yDelta < 0 )
			{
				// Swipe UP
				changeDirection( Direction.UP, true );
			}
			else
			{
				// Swipe DOWN
				changeDirection( Direction.DOWN, true );
			}
		}
		return v;
	}

	private boolean trySwipeHorizontal( float x, float deltaY, float deltaX )
	{
		boolean v = false;
		// Needs only twice the vertical spread, against three times for the vertical test, which
		// runs first.
		if ( deltaX > 40 && deltaX > 2 * deltaY )
		{
			v = true;

			float xDelta = startX - x;
			if ( xDelta < 0 )
			{
				// Swipe right
				changeDirection( Direction.RIGHT, true );
			}
			else
			{
				// Swipe left
				changeDirection( Direction.LEFT, true );
			}
		}
		return v;
	}

	@Override
	public boolean onTouchUp( float x, float y )
	{
		// Resets the gesture origin, bounding box, start time and tracker to this point.
		startX = x;
		startY = y;
		minX = x;
		maxX = x;
		minY = y;
		maxY = y;
		downTime = System.currentTimeMillis();
		tracker.reset( x, y );

		return false;
	}

	@Override
	public boolean onTouchDown( float x, float y )
	{

		if ( x < minX )
		{
			minX = x;
		}
		else
			if ( x > maxX )
			{
				maxX = x;
			}

		if ( y > maxY )
		{
			maxY = y;
		}
		else
			if ( y < minY )
			{
				minY = y;
			}
		tracker.addSample( x, y );
		return false;
	}

	@Override
	public boolean onTouchMove( float x, float y )
	{

		long upTime = System.currentTimeMillis();
		float deltaY = Math.abs( maxY - minY );
		float deltaX = Math.abs( maxX - minX );

		// Gestures older than 500 ms skip the spread tests; the averaged-step test below applies
		// at any age but calls the listener without changing direction.
		float avg = tracker.averageDelta( deltaY, deltaX );
		if ( upTime - downTime < 500 )
		{
			if ( trySwipeVertical( y, deltaY, deltaX ) )
			{
				listener.call();
				return true;
			}
			if ( trySwipeHorizontal( x, deltaY, deltaX ) )
			{
				listener.call();
				return true;
			}
		}
		if ( avg > 12.5 )
		{
			listener.call();
			return true;
		}
		return false;
	}
}
