/*
 * Decides matches in labyrinth mode: two adjacent balls match when each resolves the same variant
 * against the other and the ball's own cell has no wall on that side. hasMatch stops at the first
 * such neighbour, while propagateMatch visits all four and hands each matching neighbour whose
 * phase is 2 to resolveBall.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Board;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;

/**
 * Resolver for labyrinth mode.
 */
public class NeighborChecker extends MatchResolver {
	
	/**
	 * Cells of the board.
	 */
	static LabyrinthCell[][] cells;
	
	/**
	 * The array is static, so constructing a new NeighborChecker replaces the walls every instance
	 * consults.
	 */
	public NeighborChecker(LabyrinthCell[][] cells) {
		NeighborChecker.cells = cells;
	}

	/**
	 * Checks down, up, right, left in that order and returns true at the first match; with no
	 * neighbours, or walls on every occupied side, it returns false.
	 */
	@Override
	public boolean hasMatch(BaseGroupBall ball) {
		boolean retur = true;
		Board group = ball.getGroup();
		BaseGroupBall neighbore = group.getNeighbor(Direction.DOWN);
		if (neighbore != null && !cells[ball.getColumn()][ball.getRow()].hasDownWall()) {
			// The comparison runs both ways: neighbour against ball and ball against neighbour
			// must give the same number.
			int type = neighbore.resolveVariant(ball);
			if (type == ball.resolveVariant(neighbore))
				return retur;
		}
		neighbore = group.getNeighbor(Direction.UP);
		if (neighbore != null && !cells[ball.getColumn()][ball.getRow()].hasUpWall()) {
			int type = neighbore.resolveVariant(ball);
			if (type == ball.resolveVariant(neighbore))
				return retur;
		}
		neighbore = group.getNeighbor(Direction.RIGHT);
		if (neighbore != null && !cells[ball.getColumn()][ball.getRow()].hasRightWall()) {
			int type = neighbore.resolveVariant(ball);
			if (type == ball.resolveVariant(neighbore))
				return retur;
		}
		neighbore = group.getNeighbor(Direction.LEFT);
		if (neighbore != null && !cells[ball.getColumn()][ball.getRow()].hasLeftWall()) {
			int type = neighbore.resolveVariant(ball);
			if (type == ball.resolveVariant(neighbore))
				return retur;
		}
		retur = false;
		return retur;
	}

	/**
	 * For each direction, a neighbour with an equal resolved variant, a phase of 2 for this phase,
	 * and no wall on the ball's side goes to resolveBall. A StaticWall always reports phase 0, so
	 * walls never receive it.
	 */
	@Override
	protected void propagateMatch(BaseGroupBall ball, int phase) {
		Board group = ball.getGroup();
		BaseGroupBall neighbore = group.getNeighbor(Direction.DOWN);
		if (neighbore != null) {
			int type = neighbore.resolveVariant(ball);
			if (type == ball.resolveVariant(neighbore)) {
				if (neighbore.getPhaseFor(phase) == 2)
					if (!cells[ball.getColumn()][ball.getRow()].hasDownWall())
						resolveBall(neighbore, phase);
			}
		}
		neighbore = group.getNeighbor(Direction.UP);
		if (neighbore != null) {
			int type = neighbore.resolveVariant(ball);
			if (type == ball.resolveVariant(neighbore)) {
				if (neighbore.getPhaseFor(phase) == 2)
					if (!cells[ball.getColumn()][ball.getRow()].hasUpWall())
						resolveBall(neighbore, phase);
			}
		}
		
		neighbore = group.getNeighbor(Direction.LEFT);
		if (neighbore != null) {
			int type = neighbore.resolveVariant(ball);
			if (type == ball.resolveVariant(neighbore)) {
				if (neighbore.getPhaseFor(phase) == 2)
					if (!cells[ball.getColumn()][ball.getRow()].hasLeftWall())
						resolveBall(neighbore, phase);
			}
		}
		
		neighbore = group.getNeighbor(Direction.RIGHT);
		if (neighbore != null) {
			int type = neighbore.resolveVariant(ball);
			if (type == ball.resolveVariant(neighbore)) {
				if (neighbore.getPhaseFor(phase) == 2)
					if (!cells[ball.getColumn()][ball.getRow()].hasRightWall())
						resolveBall(neighbore, phase);
			}
		}

	}

}
