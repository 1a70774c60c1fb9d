/*
 * Buffer of idle balls that fills empty top-row cells of the shared grid, either on every tenth
 * tick or whenever apply is called. The first time a spawn pass finds an occupied top cell it
 * fires onFirstSpawn, and it stays quiet until resetNotified clears the flag.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import com.telleria.JellyBallsFree.LogicSystem.CellBuffer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TickListener;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;

public class BallSpawner extends CellBuffer implements TickListener {

	BaseGroupBall[][] grid;

	int width;
	int height;
	
	int interval = 10;
	int tick;
	
	private Callback onFirstSpawn;
	
	boolean notified;
	
	
	public BallSpawner(int capacity, BaseGroupBall[][] grid, int width, int height, Callback onFirstSpawn) {
		super(capacity);
		this.grid = grid;
		this.width = width;
		this.height = height;
		this.onFirstSpawn = onFirstSpawn;
		
		notified = false;
		interval = 10;
		tick = 0;
	}
	
	private void spawnBalls() {
		if ( cells.size() == 0 ) {
			// With an empty buffer the pass stops early, so occupied top cells are not reported
			// either.
			return;
		}
		int y0 = height-1;
		
		// Fill every empty cell of the top row with a ball from the buffer
		for ( int x = 0; x < width; x++ ) {
			if ( grid[x][y0] == null ) {
				
				BaseGroupBall ball = takeCell();
				if ( ball == null ) {
					continue;
				}
				grid[x][y0] = ball;
				ball.setCell(x, y0);
				
				// New balls start 33 units below the top edge and get onTouch(DOWN) before they
				// are activated.
				ball.setY(GameStateManager.getBaseHeight() - 33F);
				ball.setX(ball.getX2());
				ball.onTouch(Direction.DOWN);
				ball.activate();
			} else {
				if ( !notified ) {
					onFirstSpawn.call();
					notified = true;
				}
			}
		}
	}
	

	@Override
	public void apply(BaseGroupBall[][] grid, int width, int height,
			Direction direction) {
		spawnBalls();
	}

	@Override
	public void onTick() {
		tick++;
		
		if ( tick == interval ) {
			spawnBalls();
			tick = 0;
		}
	}

	public void resetNotified() {
		notified = false;
	}
	

}
