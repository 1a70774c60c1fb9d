/*
 * Ring buffer of the last seven absolute x and y steps of a gesture; averageDelta sums the column
 * of the wider axis and always divides by 7, so slots still zero after reset lower the result,
 * e.g. three 30-unit steps give 90 / 7 ≈ 12.9.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

/**
 * Keeps the last seven movement deltas of a touch gesture
 * 
 */
class VelocityTracker
{
	final SwipeDetector owner;
	private float[][] samples;
	private float lastX;
	private float lastY;
	private int sampleIndex;

	public VelocityTracker( SwipeDetector owner )
	{
		this.owner = owner;
		samples = new float[7][2];
		sampleIndex = 0;
	}

	public float averageDelta( float deltaY, float deltaX )
	{
		float sum = 0;
		if ( deltaY > deltaX ) // vertical
		{
			for ( int i = 0; i < 7; i++ )
			{
				sum = sum + samples[i][1];
			}
		}
		else
		// horizontal
		{
			for ( int i = 0; i < 7; i++ )
			{
				sum = sum + samples[i][0];
			}
		}
		return sum / 7;
	}

	public void reset( float x, float y )
	{
		lastX = x;
		lastY = y;
		for ( int i = 0; i < 7; i++ )
		{
			samples[i][0] = 0;
			samples[i][1] = 0;
		}
	}

	public void addSample( float x, float y )
	{
		samples[sampleIndex][0] = Math.abs( x - lastX );
		samples[sampleIndex][1] = Math.abs( y - lastY );

		sampleIndex = ( sampleIndex + 1 ) % 7;

		lastX = x;
		lastY = y;
	}
}
