/*
 * Holds a level as a stack of text rows, one character per tile, plus the start values and move
 * count that LevelCollection sets after loading.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels;

import com.telleria.JellyBallsFree.ObjectStack;

public class LevelMap {

	ObjectStack rows;
		
	int width;
	int height;
	int startX;
	int startY;
	int moves;

	
	/**
	 * The row stack is sized to the declared height. moves starts at 0 until a setter changes it.
	 */
	public LevelMap(int _width,int _height) {
		
		this.rows=new ObjectStack(_height);

		
		this.width=_width;
		this.height=_height;

	
		moves=0;

	}
	
	/**
	 * Each stored row must have at least width characters, or charAt throws. With height 5, row 0
	 * reads stored row 4, the last line of the file, and row 4 reads stored row 0.
	 */
	public char getTile(int col, int row) {
		
		if (col >= 0 && col < width && row < height && row >= 0) {
			// rows are stored in file order, so the row index is flipped
			return ((String)rows.get(Math.abs((row-(height-1))))).charAt(col);
		}
		
		return ' ';
	}
	
	public int getWidth() {
		return this.width;
	}

	public void setMoves(int moves) {
		this.moves=moves;
	}
	
	public void addRow(String row) {
		rows.push(row);
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setStartX(int x) {
		startX=x;
	}
	
	public int getMoves() {
		return moves;
	}
	
	public void setStartY(int y) {
		startY=y;
	}
	
	public int getStartX() {
		return startX;
	}
	
	public int getStartY() {
		return startY;
	}



	
}
