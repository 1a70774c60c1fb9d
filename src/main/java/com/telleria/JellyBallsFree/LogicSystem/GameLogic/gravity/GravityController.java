/*
 * Turns orientation readings into one of four gravity directions. When the direction changes while
 * GravityComponent reports nothing moving, it lights the edge opposite that direction, launches
 * the matching arrow, posts the GameLayer to the EventBus and pushes every idle ball in the board
 * that way. The board array is held by reference, so the pushes act on the caller's grid in place.
 * The constructor only builds the actors, and addLights, addArrows and setListener put them into a
 * scene list.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.gravity;

import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BallController;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GravityComponent;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.LaunchableBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.GameLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.GravityListener;
import com.telleria.JellyBallsFree.GameEngine;

public class GravityController extends BallController implements GravityListener{
	
	/**
	 * Height of the side light images, used to centre lightLeft and lightRight vertically: with a
	 * base height of 480 they sit at y 80.
	 */
	private static float lightSize = 320;
	private ImageActor lightBottom, lightUp, lightRight, lightLeft;
	private LaunchableBall arrowUp, arrowDown, arrowRight, arrowLeft;
	private Direction gravityDirection = Direction.DOWN;
	private BaseGroupBall[][] board;
	private int columns;
	private int rows;
	private boolean withArrows;
	
	/**
	 * Activates the light on the edge facing away from the new direction and deactivates the other
	 * three. It needs the old value, so it must run before gravityDirection is reassigned.
	 */
	private void updateLights(Direction old, Direction direction){
		// if we actually change direction
		if(old != direction){
			if (direction == Direction.UP){
				lightBottom.activate();
				lightUp.deactivate();
				lightRight.deactivate();
				lightLeft.deactivate();
			} else if (direction == Direction.DOWN){
				lightUp.activate();
				lightBottom.deactivate();
				lightRight.deactivate();
				lightLeft.deactivate();
				} else if(direction == Direction.LEFT){
					lightRight.activate();
					lightBottom.deactivate();
					lightUp.deactivate();
					lightLeft.deactivate();
					} else if(direction == Direction.RIGHT){
						lightLeft.activate();
						lightBottom.deactivate();
						lightUp.deactivate();
						lightRight.deactivate();
						}
		}
	}
	
	/**
	 * Only the arrow for the current direction stays active, and it is relaunched on each call.
	 */
	private void updateArrows(){
		if(gravityDirection == Direction.UP){
			arrowUp.activate();
			arrowUp.launch();
			arrowDown.deactivate();
			arrowRight.deactivate();
			arrowLeft.deactivate();
		} else if (gravityDirection == Direction.DOWN) {
			arrowDown.activate();
			arrowDown.launch();
			arrowUp.deactivate();
			arrowRight.deactivate();
			arrowLeft.deactivate();
		} else if (gravityDirection == Direction.LEFT) {
			arrowLeft.activate();
			arrowLeft.launch();
			arrowUp.deactivate();
			arrowDown.deactivate();
			arrowRight.deactivate();
		} else if (gravityDirection == Direction.RIGHT) {
				arrowRight.activate();
				arrowRight.launch();
				arrowUp.deactivate();
				arrowDown.deactivate();
				arrowLeft.deactivate();
		}
	}

	public GravityController(BaseGroupBall[][] board, int x, int y, boolean withArrows) {
		// add controller to the list of update receivers
		GameEngine.addGameObject(this);
		
		this.board = board;
		this.columns = x;
		this.rows = y;
		this.withArrows = withArrows;
		// create base lights
		lightBottom = new ImageActor("gravity-light-bottom", 0, 0);
		lightUp = new ImageActor("gravity-light-up", 0, GameStateManager.getBaseHeight() - 42);
		lightRight = new ImageActor("gravity-light-right", GameStateManager.getBaseWidth() - 10, (GameStateManager.getBaseHeight()- lightSize) / 2f);
		lightLeft = new ImageActor("gravity-light-left", 0, (GameStateManager.getBaseHeight() - lightSize) / 2f);
		// create arrows
		arrowUp= new LaunchableBall("gravity-arrow-up", 96f, 176, Direction.UP);
		arrowDown = new LaunchableBall("gravity-arrow-down", 96f, 176, Direction.DOWN);
		arrowRight = new LaunchableBall("gravity-arrow-right", 96f, 176, Direction.RIGHT);
		arrowLeft = new LaunchableBall("gravity-arrow-left", 96f, 176, Direction.LEFT);
		
		lightBottom.show();
		lightUp.show();
		lightRight.show();
		lightLeft.show();
		
		// All four lights are shown, but only lightUp stays active, matching the starting DOWN
		// direction. All arrows start inactive, so no arrow appears until the first direction
		// change.
		lightBottom.deactivate();
		lightRight.deactivate();
		lightLeft.deactivate();
		
		arrowUp.deactivate();
		arrowDown.deactivate();
		arrowRight.deactivate();
		arrowLeft.deactivate();
	}
	
	// get current gravity direction
	@Override
	public Direction getDirection(){
		return gravityDirection;
	}
	
	@Override
	public void updateGravity(float p, float r, float y) {
		// Later checks win over earlier ones. With r 3 and p 4, the second check gives DOWN, then
		// the third gives LEFT because r lies within five and p is at least 3.5. With r from -2 to
		// 2.5 and p strictly between -3.5 and 3.5, nothing matches and the current direction
		// stays.
		Direction newDirection = gravityDirection;
		
		// check for the overall orientation and set gravity accordingly
		if (r < -2)
			newDirection = Direction.UP;
		if (r > 2.5)
			newDirection = Direction.DOWN;
		if (r < 5 && r > -5 && p >= 3.5)
				newDirection = Direction.LEFT;
		if (	r <= 5 
				&& r >= -5 
				&& p <= -3.5 )
				newDirection = Direction.RIGHT;
		
		changeDirection(newDirection, false);
	}
	
	// if new direction differs from old one and nothing is moving - apply new direction
	protected void changeDirection(Direction newDirection, boolean override){
		// With override set and the same direction, updateLights does nothing, but the arrow is
		// relaunched and the push repeated.
		if (newDirection != gravityDirection || override){
			// A change made while objects move is dropped, not queued. The next updateGravity call
			// retries it because gravityDirection still holds the old value.
			if(!GravityComponent.hasMovingObjects()){
				updateLights(gravityDirection, newDirection);
				gravityDirection = newDirection;
				updateArrows();
				
				// Posted after the lights and arrows change but before the balls are pushed.
				EventBus.post(GameLayer.getInstance());
				
				// Same mapping as LevelLogic.updateGravityDirection. Each push touches the idle
				// balls in that direction.
				if (gravityDirection == Direction.UP)
					pushUp();
				if (gravityDirection == Direction.DOWN)
					pushDown();
				if (gravityDirection == Direction.LEFT)
					pushLeft();
				if (gravityDirection == Direction.RIGHT)
					pushRight();
				
			}
		}
	}
	
	public void addLights(GameObjectList children){
		children.add(lightBottom);
		children.add(lightUp);
		children.add(lightRight);
		children.add(lightLeft);
	}
	
	@Override
	public void pushDown() {
		// Visits each cell column by column from index zero, skipping empty and busy cells. The
		// board is indexed [column][row] and must be at least columns by rows.
		for (int x = 0; x < columns; x++){
			for (int y = 0; y < rows; y++){
				if((board[x][y]!=null) && (!board[x][y].isBusy()))
					board[x][y].onTouch(Direction.DOWN);
			}
		}
	}
	
	public void addArrows(GameObjectList children){
		if (withArrows){
			children.add(arrowUp);
			children.add(arrowDown);
			children.add(arrowRight);
			children.add(arrowLeft);
		}
	}

	@Override
	public void pushLeft() {
		for (int x = 0; x < columns; x++){
			for (int y = 0; y < rows; y++){
				if((board[x][y]!=null) && (!board[x][y].isBusy())){
					board[x][y].onTouch(Direction.LEFT);
				}
			}
		}	
	}

	@Override
	public void setListener(GameObjectList children) {
		children.addFront(arrowUp);
		children.addFront(arrowDown);
		children.addFront(arrowLeft);
		children.addFront(arrowRight);
		addArrows(children);
	}

	@Override
	public void pushRight() {
		// Walks from the last column and row backwards, where pushDown and pushLeft walk forwards.
		for (int x = columns - 1; x > -1; x--){
			for (int y = rows - 1; y > -1; y--){
				if((board[x][y]!=null) && (!board[x][y].isBusy())){
					board[x][y].onTouch(Direction.RIGHT);
				}
			}
		}	
	}

	@Override
	public void pushUp() {
		// Walks in the same reverse order as pushRight.
		for (int x = columns - 1; x > -1; x--){
			for (int y = rows - 1; y > -1; y--){
				if((board[x][y]!=null) && (!board[x][y].isBusy())){
					board[x][y].onTouch(Direction.UP);
				}
			}
		}	
	}
	
}
