package com.telleria.JellyBallsFree.LogicSystem.GameLogic.gravity;

import com.telleria.JellyBallsFree.LogicSystem.CellBuffer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;

/**
 * Refills empty board cells from the buffered reserve, sliding them in from the side that gravity
 * pulls away from. Cells are indexed balls[column][row].
 */
public class GravityDrop extends CellBuffer {
	
	public GravityDrop(int size){
		super(size);	
	}
	
	// start a drop from oTop
	private void dropLine(BaseGroupBall[][] balls, int x, int y, Direction direction, int oTop){
		int top 	= -1;
		int bottom	= y - 1;
		int left	= -1;
		int right	= x - 1;	
		int offset	= 0;
		
		if (direction == Direction.DOWN){
			// find highest free cell
			for (int row = bottom; row >= 0; row--){
				if(balls[oTop][row]==null)
					top = row;
				else	
					break;
			}
			// The first ball taken goes to the first free row. If the reserve runs out, takeCell
			// gives null and the remaining cells stay null.
			for (int row = top; row < y; row++){
				final BaseGroupBall currentBall = takeCell();
				// if there is ball in reserve to drop
				if (currentBall != null){
					// push new ball from the reserve to the topmost empty cell
					balls[oTop][row] = currentBall;
					currentBall.setCell(oTop, row);
					// Spawn points stack beyond getBaseHeight(), one ball height apart. With height 37
					// the balls start at scale, scale + 37, scale + 74.
					currentBall.setY(GameStateManager.getBaseHeight() + offset++ * currentBall.getHeight());
					currentBall.setX(currentBall.getX2());
					currentBall.onTouch(direction);
					currentBall.activate();
				}
			}
		}
		if (direction == Direction.UP){
			// find the lowest free cell
			for (int row= 0; row< y; row++){
				if(balls[oTop][row]==null)
					top = row;
				else 
					break;
			}
			
			for (int row = top; row > -1; row--){
				final BaseGroupBall currentBall = takeCell();
				// if there is ball in reserve
				if (currentBall != null){
					// push ball from the reserve to the empty cell
					balls[oTop][row] = currentBall;
					currentBall.setCell(oTop, row);
					// The pre-increment puts the first ball at -h, the next at -2h, so none starts
					// on screen.
					currentBall.setY( - ++offset * currentBall.getHeight());
					currentBall.setX(currentBall.getX2());
					currentBall.onTouch(direction);
					currentBall.activate();
				}
			}	
		}
		
		if (direction == Direction.RIGHT){
			for (int column= 0; column < x; column++){
				if(balls[column][oTop]==null)
					left = column;
				else 
					break;
			}
			
			for (int column = left; column > -1; column--){
				final BaseGroupBall currentBall = takeCell();
				if(currentBall != null){
					balls[column][oTop] = currentBall;
					currentBall.setCell(column, oTop);
					currentBall.setY(currentBall.getY2());
					// The first ball starts one width left of zero, the next two widths left.
					currentBall.setX( - ++offset * currentBall.getWidth());
					currentBall.onTouch(direction);
					currentBall.activate();
				}
			}
		}
		
		if (direction == Direction.LEFT){
			for (int column = right; column > -1; column--){
				if (balls[column][oTop]==null)
					right = column;
				else
					break;
			}
			
			for (int column = right; column < x; column++){
				final BaseGroupBall currentBall = takeCell();
				// if there is ball in reserve
				if (currentBall != null){
					// push ball from the reserve to the empty cell
					balls[column][oTop] = currentBall;
					currentBall.setCell(column, oTop);
					currentBall.setY( currentBall.getY2());
					// Starts at the base width and stacks rightwards, one width per ball.
					currentBall.setX( GameStateManager.getBaseWidth() + offset++ * currentBall.getWidth());
					currentBall.onTouch(direction);							
					currentBall.activate();
				}
			}
		}
		
	}

	@Override
	public void apply(BaseGroupBall[][] balls, int x, int y, Direction direction) {
		// With an empty reserve there is nothing to place, so the scans are skipped.
		if (cells.size() == 0)
			return;
		
		int bottom = y - 1;
		int right	= x - 1;
		
		
		// if we can expect ball to drop below
		if 	(direction == Direction.DOWN){
			// for each column
			for (int column = 0; column < x; column++)
				// if the bottom cell is free - we have ball to drop
				if(balls[column][bottom] == null)
					// drop starting from that column
					dropLine( balls, x, y, direction, column);
		}
		
		// if we can expect ball to jump up
		if (direction == Direction.UP){
			// for each column
			for (int column = 0; column < x; column++)
				// if the givenCell 0 is free - there is stuff to drop
				if(balls[column][0] == null)
					// drop starting from that column
					dropLine( balls, x, y, direction, column);
		}
		
		// if we can expect ball to fall to the right
		if (direction == Direction.RIGHT){
			// for each row
			for (int row = 0; row < y; row++)
				// if the givenCell 0 is free - we have ball to drop
				if(balls[0][row] == null)
					// drop starting from that row
					dropLine( balls, x, y, direction, row);
		}	
		
		// if we can expect ball to fall to the left
		if (direction == Direction.LEFT){
			// for each row
			for (int row = 0; row < y; row++)
				// if the last cell is free - we have ball to drop
				if(balls[right][row] == null)
					// drop starting from that row
					dropLine( balls, x, y, direction, row);
		}
	}
}
