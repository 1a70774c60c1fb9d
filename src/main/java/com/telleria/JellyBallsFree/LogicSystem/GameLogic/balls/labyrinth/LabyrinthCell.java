/*
 * Holds one labyrinth slot's grid position and four wall flags, and keeps two ThinWall edges shown
 * or hidden to match the up and left flags. The down and right flags have no edge of their own and
 * are only read back through the has-queries that movement and matching use.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class LabyrinthCell extends GameObject {

	private boolean upWall;
	private boolean downWall;
	private boolean rightWall;
	private boolean leftWall;
	private int column;
	private int row;

	ThinWall upEdge;
	ThinWall leftEdge;

	public LabyrinthCell(int column, int row, boolean upWall,
			boolean downWall, boolean leftWall, boolean rightWall) {
		super(1, 4);
		this.column = column;
		this.row = row;
		// Screen position comes from the same column and row conversion BaseGroupBall provides, so
		// the cell lines up with its grid slot.
		setX(BaseGroupBall.columnToX(this.column));
		setY(BaseGroupBall.rowToY(this.row));
		// Both edges must exist before setWalls runs, because setWalls calls show or hide on them.
		upEdge = new ThinWall(this, this, Direction.UP);
		leftEdge = new ThinWall(this, this, Direction.LEFT);
		setWalls(upWall, downWall, leftWall, rightWall);
	}

	public void setWalls(boolean upWall, boolean downWall, boolean leftWall,
			boolean rightWall) {
		this.upWall = upWall;
		this.downWall = downWall;
		this.rightWall = rightWall;
		this.leftWall = leftWall;

		if (this.upWall)
			upEdge.show();
		else
			upEdge.hide();

		if (this.leftWall)
			leftEdge.show();
		else
			leftEdge.hide();
	}

	public boolean hasUpWall() {
		return upWall;
	}

	public boolean hasDownWall() {
		return downWall;
	}

	public boolean hasLeftWall() {
		return leftWall;
	}

	public boolean hasRightWall() {
		return rightWall;
	}

}
