/*
 * Gives a ball a jelly wobble after it stops. Each update compares the ball's position with the
 * one saved on the previous update. lastX tracks getY and lastY tracks getX. While the ball moves,
 * the update records which way it went. On the first update with no movement after a moving one,
 * it starts a bounce whose strength grows with the earlier speed. updateBounce then swings fadeX
 * or fadeY around 1 until its timer runs out, and reset returns both to 1.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.GameLoopThread;
import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class BallPhysics extends Action {
	
	
	private double amplitude=0.32f;
	
	private float offset;
	
	private float lastX;
	private float lastY;
	private float deltaX;
	private float deltaY;
	private float speed;
	private float lastSpeed;
	private float currentSpeed;
	
	private double angle;
	private float scale;
	private double timer=2;
	
	private boolean movingVertically;
	private boolean movingHorizontally;
	private boolean movingRight;	
	private boolean movingDown;
	private boolean bouncing=false;
	
	GameObject ball;
	
	public BallPhysics(GameObject ball) {

		this.angle=270;
		this.ball=ball;
		reset();
	}
	
	// wobbles the ball's scale after it stops, fading out over time
	private void updateBounce()
	{
		// Math.sin takes radians, so angle moves 0.7 radians a call. With timer 2 and scale 1,
		// offset peaks near 0.64, which makes a fade of about 1.64.
		offset=(float) ((timer*Math.sin(angle)*amplitude))*scale;
		

		angle+=0.7;
			
		// The timer drops by 0.12 for every 0.027 of deltaTime, so a frame with deltaTime 0.054
		// drops it by 0.24.
		timer-=(0.12f*(GameLoopThread.deltaTime/0.027f));
		
		// These flags come from the movement captured before the bounce began, because they are
		// not updated while bouncing.
		ball.setFlipped(movingRight);
		ball.setCollidable(movingDown);

		if (timer<0) {
			timer=0;
			bouncing=false;
			reset();
		}
		else {
			if (movingHorizontally) {
				ball.setFadeX(offset+1);
			}
			else if (movingVertically) {
				ball.setFadeY(offset+1);
			}
		}
	}
	
	private void reset() {
		timer=1;
		angle=225;
		scale=0;
		ball.setFadeX(1);
		ball.setFadeY(1);
	}
	
	@Override
	public void update() {

		// When nothing moves and no bounce runs, the saved state is left alone and the action's
		// finished flag is cleared.
		if (bouncing || lastX!=ball.getY() || lastY!=ball.getX() || speed!=0) {

		currentSpeed=Math.abs(ball.getY()-lastX) + Math.abs(ball.getX()-lastY);
		
		// For example, lastSpeed 13 gives scale (13+3)/32 = 0.5. Since that is above 0.3, up to
		// 0.26 is taken off at random, and the timer becomes twice the scale plus up to 0.26.
		if (currentSpeed==0 && speed!=0) {
			bouncing=true;
			scale=(lastSpeed+3)/32;
			if (scale>1) scale=1;
			if (scale>0.3f) scale-=(float)Math.random()*0.26f;
			timer=scale*2+Math.random()*0.26;	
			ball.setMirrored(false);
		}

		if (bouncing) {
			updateBounce();
		}
		else {
			// These are only refreshed while not bouncing, so the bounce keeps the axis and side
			// of the last motion.
			movingHorizontally=deltaX != 0;
			movingVertically=deltaY != 0;
			movingRight=deltaX > 0;	
			movingDown=deltaY > 0;
		}

		lastSpeed=speed;
		deltaX=ball.getY()-lastX;
		deltaY=ball.getX()-lastY;
		lastX=ball.getY();
		lastY=ball.getX();
		speed=currentSpeed;
		}
		else {
			this.setFinished(false);
		}
		
	}

	/**
	 * The deltas are set to the position itself rather than 0, and speed is zeroed so a bounce
	 * cannot start until the ball has moved again.
	 */
	public void restart() {
		reset();
		lastSpeed=0;
		deltaX=ball.getY();
		deltaY=ball.getX();
		lastX=ball.getY();
		lastY=ball.getX();
		speed=0;
	}
	
}
