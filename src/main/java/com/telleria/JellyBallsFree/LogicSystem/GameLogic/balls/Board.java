/*
 * Abstract grid navigation for one cell: subclasses decide whether the cell given to setCell can
 * move in a direction, find its neighbour and move it.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

public abstract class Board {
	
	protected BaseGroupBall cell;
	
	/**
	 * Grid and sizes are static, so every Board shares them and each new Board overwrites the
	 * values from earlier ones.
	 */
	protected static BaseGroupBall[][] grid; // static instance of groups
	
	protected static int width;
	protected static int height;
	
	public Board(BaseGroupBall[][] grid, int w, int h) {
		this.grid = grid;
		Board.width = w;
		Board.height = h;
	}
	
	public abstract void update();
	
	public void setCell(BaseGroupBall ball) {
		this.cell = ball;
	}
	
	public abstract boolean canMove(Direction onDirection);
	
	public int getWidth() {
		return Board.width;
	}
	
	public abstract BaseGroupBall getNeighbor(Direction direction);
	
	public int getHeight() {
		return Board.height;
	}
	
	public abstract void move(Direction to);
	
}
