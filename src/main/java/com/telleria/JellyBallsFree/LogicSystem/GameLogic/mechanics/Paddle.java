/*
 * Moves a ball's group left and animates the ball toward its target X2/Y2. press asks the group
 * whether it can move, moves it and queues a frame count. update lets PaddleMotion track and
 * stretch the ball until it is near the target, then snaps it to the target and resets its scale.
 * The static hitCount is shared by every paddle to count moves in progress.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Board;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;

public class Paddle extends Action {
	

	BaseGroupBall ball;
	PaddleMotion animator;
	/**
	 * Shared by all instances, and the constructor sets it to 0, so creating any paddle clears the
	 * count for every other paddle.
	 */
	protected static int hitCount;
	private int moveFrames;
	private Board controls;
	
	float offsetX;
	float offsetY;
	
	public Paddle(BaseGroupBall ball) {
		this.ball=ball;
		this.controls=ball.getGroup();
		moveFrames=0;
		animator = new PaddleMotion(this);
		hitCount=0;
	} 

	
	private void onDirection(Direction dir) {
		
		 if (dir==Direction.LEFT) {
			 controls.move(dir);
		 }
		
	}
	
	/**
	 * Straight-line distance between (getX, getY) and (getX2, getY2). A ball 5 away with offsetY
	 * -6 and offsetX 0 counts as near.
	 */
	private boolean isNearTarget() {
		float distance = (float)Math.sqrt((float)Math.pow(Math.abs(ball.getY()-ball.getY2()), 2) + (float)Math.pow(Math.abs(ball.getX()-ball.getX2()), 2));
		return (Math.abs(distance)<=Math.abs(offsetX+offsetY));
	}
	
	@Override
	public void update() {
		// Each time the ball is near the target one queued move is used up. Once none remain, the
		// else branch snaps the ball and clears the finished flag.
		if (moveFrames>0) {
			animator.trackX();
			animator.updateScale();
			if (this.isNearTarget()) {
				moveFrames--;
			}
		}
		else {
			offsetX=0;
			offsetY=0;
			ball.setY(ball.getY2());
			ball.setX(ball.getX2());
			ball.setFadeX(1);
			ball.setFadeY(1);
			moveFrames=0;
			hitCount--;
			this.setFinished(false);
		}

	}
	
	/**
	 * It only acts while the finished flag is set, so hitCount drops once per running move.
	 */
	public void cancel() {
		if (finished) {
			hitCount--;
			this.setFinished(false);
		}
	}
	
	/**
	 * hitCount rises only when a move starts and the action is not already running. Only LEFT is
	 * ever tried.
	 */
	public void press() {
		if (controls.canMove(Direction.LEFT)) {
			if (!this.isFinished()) hitCount++;
			moveFrames++;
			onDirection(Direction.LEFT);
			this.setFinished(true);
		}
	}
	
	
}
