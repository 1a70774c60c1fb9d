/*
 * Movement check for labyrinth balls: a move is allowed only when the ball is not on the board
 * edge in that direction, its own cell has no wall on that side, and the neighbouring slot is
 * empty.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MovableBall;

public class MoveValidator extends MovableBall {

	LabyrinthCell[][] cells;

	public MoveValidator(BaseGroupBall[][] grid, int columns, int rows,
			LabyrinthCell[][] cells) {
		super(grid, columns, rows);
		this.cells = cells;
	}

	/**
	 * Row 0 is the bottom row, since DOWN is refused there and UP at getHeight() - 1. A ball at
	 * (3, 2) whose cell has a right wall cannot move RIGHT even into an empty slot, because only
	 * the mover's own cell is consulted.
	 */
	@Override
	public boolean canMove(Direction releaseDirection) {
		if (releaseDirection == Direction.DOWN) {
			if (cell.getRow() == 0)
				return false;
			else if (cells[cell.getColumn()][cell.getRow()].hasDownWall())
				return false;
		}
		if (releaseDirection == Direction.UP) {
			if (cell.getRow() == getHeight() - 1)
				return false;
			else if (cells[cell.getColumn()][cell.getRow()].hasUpWall())
				return false;
		}
		if (releaseDirection == Direction.LEFT) {
			if (cell.getColumn() == 0)
				return false;
			else if (cells[cell.getColumn()][cell.getRow()].hasLeftWall())
				return false;
		}
		if (releaseDirection == Direction.RIGHT) {
			if (cell.getColumn() == getWidth() - 1)
				return false;
			else if (cells[cell.getColumn()][cell.getRow()].hasRightWall())
				return false;
		}
		if (getNeighbor(releaseDirection) != null)
			return false;
		return true;
	}
}
