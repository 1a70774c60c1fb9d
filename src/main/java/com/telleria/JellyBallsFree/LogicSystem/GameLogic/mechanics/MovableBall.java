/*
 * Board that moves one ball, held in cell, around a shared grid indexed grid[column][row], keeping
 * the array and the ball's stored coordinates in step. canMove asks whether the next cell in a
 * direction is inside the grid and empty. getNeighbor reads that cell through cellAt, which turns
 * out-of-range positions into null. move swaps the ball with whatever occupies the target, and
 * update removes the ball from the grid.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Board;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;

public class MovableBall extends Board
{
    public MovableBall(BaseGroupBall[][] board
            , int rows
            , int columns)
    {
        super(board, rows, columns);
    }

    /**
     * x is a column checked against width and y a row checked against height. An index outside
     * either range yields null instead of an array exception, which is how grid edges appear as
     * empty neighbors.
     */
    protected BaseGroupBall cellAt(int x, int y)
    { 
        if(y >= this.height || x >= this.width 
                || y < 0 || x < 0)
        {
            return null;
        }
        return this.grid[x][y];
    }
    
    @Override
    public void update()
    {
        // Clears the slot at the ball's stored column and row but leaves those stored coordinates
        // unchanged.
        grid[this.cell.getColumn()][this.cell.getRow()] = null;        
    }
    
    @Override
    public boolean canMove(Direction direction)
    {
        // Row 0 is the DOWN edge and row height-1 the UP edge. A direction other than the four
        // named ones counts as off-edge, and getNeighbor returns null for it, so canMove reports
        // true. With height 4, a ball at row 3 gets false for UP, while at row 2 it gets true only
        // if row 3 of its column is empty.
        boolean edgeBorder = false;
        if(direction == Direction.DOWN)
        {
            if(cell.row != 0)
                edgeBorder = true;
        }
        else if(direction == Direction.UP)
        {
            if(cell.row != (height - 1))
                edgeBorder = true;
        }
        else if(direction == Direction.LEFT)
        {
            if(cell.column != 0)
                edgeBorder = true;
        }
        else if(direction == Direction.RIGHT)
        {
            if(cell.column != (width - 1))
                edgeBorder = true;
        }
        else
        {
            edgeBorder = true;
        }
        
        return edgeBorder && this.getNeighbor(direction) == null;
    } 
    
    @Override
    public BaseGroupBall getNeighbor(Direction d)
    {
        BaseGroupBall r = null;
        if(d == Direction.DOWN)
            r = cellAt(cell.column, cell.row - 1);
        else if(d == Direction.UP)
            r = cellAt(cell.column, cell.row + 1);
        else if(d == Direction.LEFT)
            r = cellAt(cell.column - 1, cell.row);
        else if(d == Direction.RIGHT)
            r = cellAt(cell.column + 1, cell.row);
        return r;
    }
    
    @Override
    public void move(Direction d)
    {
        // Each branch puts the ball into the target slot and puts the old occupant, or null, into
        // the vacated slot. It then moves that occupant's coordinates back, and only afterwards
        // updates the ball's own coordinates, because the earlier steps read its old position.
        // Example: DOWN from column 2, row 1 sets grid[2][0] to the ball and grid[2][1] to the
        // former occupant, which moves to (2,1), while the ball moves to (2,0). move does not
        // consult canMove, so it also swaps with an occupied neighbor. At an edge it changes
        // nothing.
        if(d == Direction.UP)
        {
            if(cell.getRow() >= height - 1)
                return;
            BaseGroupBall swap = getNeighbor(d);
            grid[cell.getColumn()][cell.getRow() + 1] = cell;
            grid[cell.getColumn()][cell.getRow()] = swap;
            if(swap != null)
                swap.setCell(cell.getColumn()
                    , cell.getRow());
            cell.setCell(cell.getColumn()
                    , cell.getRow() + 1);
        }
        if(d == Direction.DOWN)
        {
            if(cell.getRow() <= 0)
                return;
            BaseGroupBall swap = getNeighbor(d);
            grid[cell.getColumn()][cell.getRow() - 1] = cell;
            grid[cell.getColumn()][cell.getRow()] = swap;
            if(swap != null)
                swap.setCell(cell.getColumn()
                    , cell.getRow());
            cell.setCell(cell.getColumn()
                    , cell.getRow() - 1);
        }
        if(d == Direction.RIGHT)
        {
            if(cell.getColumn() >= width - 1)
                return;
            BaseGroupBall swap = getNeighbor(d);
            grid[cell.getColumn() + 1][cell.getRow()] = cell;
            grid[cell.getColumn()][cell.getRow()] = swap;
            if(swap != null)
                swap.setCell(cell.getColumn()
                    , cell.getRow());
            cell.setCell(cell.getColumn() + 1
                    , cell.getRow());
        } 
        if(d == Direction.LEFT)
        {
            if(cell.getColumn() > 0)
            {
                BaseGroupBall swap = getNeighbor(d);
                grid[cell.getColumn() - 1][cell.getRow()] = cell;
                grid[cell.getColumn()][cell.getRow()] = swap;
                if(swap != null)
                    swap.setCell(cell.getColumn()
                        , cell.getRow());
                cell.setCell(cell.getColumn() - 1
                        , cell.getRow());
            }
        }
    }
}
