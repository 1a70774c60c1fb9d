/*
 * Slides one ball across the board. requestMove or startMove advances its board cell as far as the
 * way is free, and then each update eases the drawn position toward the cell's target with a
 * GravityStepper, stretching the ball as it goes. A static count shared by all instances tracks
 * how many are moving, and when the last one stops, update posts the game layer on the event bus.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.GameLayer;

public class GravityComponent extends Action {
	
	public static int movingCount = 0;
	
	Direction direction;
	
	private Board board;
	private float scale =1.0f;
	
	float offsetX = 0.0f;
	float offsetY = 0.0f;
	
	private boolean moving = false;
	
	BaseGroupBall body;
	
	public GravityComponent(BaseGroupBall body) {
		this.body = body;
		this.board = body.getGroup();
		
		stepper = new GravityStepper(this);
		movingCount = 0;
	}
	
	public static boolean hasMovingObjects() {
		if(movingCount > 0) return true;
		else if(movingCount != 0) {
			Log.e("SameDroid2: ComponentGravity", "SomethingWrong! I have negative number of gravity moving objects!");
			movingCount = 0;
		}
		
		return false;
	}
	
	/**
	 * Steps the board cell and recurses until canMove fails; the result is true if at least one
	 * step was taken.
	 */
	private boolean slideBy(Direction dir) {
		boolean slid = false;
		if(dir != null && board.canMove(dir)) {
			board.move(dir);
			this.slideBy(dir);
			slid = true;
		}
		return slid;
	}
		
	/**
	 * Arrival means the distance to the target is within the absolute sum of the two current
	 * per-update steps, e.g. a distance of 3 with a step of 4.
	 */
	private boolean isAtTarget() {
		
		final float diffX = body.getY() - body.getY2();
		final float diffY = body.getX() - body.getX2();
		float distance = (float)Math.sqrt((float) Math.pow(Math.abs(diffX), 2) + (float) Math.pow(Math.abs(diffY), 2));
		
		float offset = Math.abs(offsetX + offsetY);
		
		if(Math.abs(distance) > offset) return false;
		else return true;
	}
	
	private GravityStepper stepper;
	
	private Direction oppositeDirection() {
		if(direction == Direction.UP) return Direction.DOWN;
		if(direction == Direction.DOWN) return Direction.UP;
		if(direction == Direction.LEFT) return Direction.RIGHT;
		if(direction == Direction.RIGHT) return Direction.LEFT;
		return Direction.DOWN;
	}
	
	@Override
	public void update() {
		if(this.moving) {
			stepper.stepX();
			stepper.stepY();
			stepper.updateScale();
			
			// On arrival, a path that is still open restarts the slide; otherwise moving clears
			// and the next update runs the stop branch.
			if(isAtTarget()) {
				if(board.canMove(direction)) startMove(direction);
				else moving = false;
			}
		} else {
			offsetX = 0;
			offsetY = 0;
			
			body.setSpeedY(0.0f);
			body.setSpeedX(0.0f);
			
			body.setY(body.getY2());
			body.setX(body.getX2());
			
			body.setFadeX(1.0f);
			body.setFadeY(1.0f);
			// Disabling first lets the last instance to stop see movingCount at zero and post the
			// event.
			this.setFinished(false);
			
			if(movingCount == 0) {
				EventBus.post(GameLayer.getInstance());
			}
		}
	}
	
	public void startMove(Direction dir) {
		if(board.canMove(dir)) {
			// Looked up before slideBy moves this cell, then notified through onRelease once
			// moving starts.
			BaseGroupBall toMe = board.getNeighbor(oppositeDirection());
			
			slideBy(dir);
			
			moving = true;
			this.setFinished(true);
			
			if(toMe != null) toMe.onRelease(dir);
		}
	}
	
	/**
	 * The count changes only when the flag actually changes, so repeated calls with the same value
	 * don't skew it; enabling also sets moving.
	 */
	@Override
	public void setFinished(boolean isFinished) {
		if(isFinished == false) {
			if(this.finished == true) { movingCount--; }
			this.finished = isFinished;
		}
		else {
			if(this.finished == false) {movingCount++; }
			this.moving = true;
			this.finished = isFinished;
		}
	}
	
	/**
	 * Ignored while moving; if the board refuses a start, the direction is recorded but nothing is
	 * enabled.
	 */
	public void requestMove(boolean start, Direction dir) {
		if(!this.moving) {
			if(start == true) {
				this.direction = dir;
				if(board.canMove(direction)) {
					slideBy(dir);
					this.setFinished(start);
				}
			} else {
				this.setFinished(start);
			}
		}
	}
	
	public void resetOffsets() {
		offsetY = 0;
		offsetX = 0;
	}

}
