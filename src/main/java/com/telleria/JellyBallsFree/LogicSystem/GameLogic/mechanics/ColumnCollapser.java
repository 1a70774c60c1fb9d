/*
 * Shifts balls in a shared grid, indexed [row][column], wherever rows have an empty first-column
 * cell. It runs on demand through call and on each tick while no GroupBall is moving. The
 * constructor registers the instance with UpdateLayer and TickLayer, so creating one is enough to
 * enroll it. The pending flag is Paddle's static hitCount, shared by every instance.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;

public class ColumnCollapser implements Tickable, Callback
{
    BaseGroupBall[][] balls;
    int rows, columns;
    
    public ColumnCollapser(BaseGroupBall[][] src, int rows, int columns)
    {
        this.balls = src;
        this.rows = rows;    
        this.columns = columns;
        UpdateLayer.addUpdatable(this);
        TickLayer.addTickable(this);
    }
    
    /**
     * For every column whose cell in this row is empty, sends a LEFT swipe to each ball in a
     * higher-indexed row of that column.
     */
    private void collapseRow(int row)
    {
        for(int col = 0; col < this.columns; ++col)
        {
            if(this.balls[row][col] == null)
            {
                for(int i = row + 1; i < this.rows; ++i)
                {
                    if(this.balls[i][col] != null)
                    {
                        this.balls[i][col].onSwipe(Direction.LEFT);
                    }
                }
            }
        }
    }
    
    private void collapseAll()
    {
        
        // Starts at rows-2 because the last row has no rows after it to shift. With rows = 5 it
        // visits rows 3, 2, 1 and 0, collapsing only those whose column-0 cell is empty.
        for(int row = this.rows-2; row > -1; --row)
        {
            if(this.balls[row][0] == null)
                this.collapseRow(row);
        }
        
    }

    @Override
    public void call()
    {
        collapseAll();
    }
    
    public boolean isPending()
    {
        return Paddle.hitCount > 0;
    }
    
    public void clearPending()
    {
        Paddle.hitCount = 0;
    }

    @Override
    public void tick()
    {
        // Collapses on every tick only while GroupBall.hasMovingObjects() is false.
        if(!GroupBall.hasMovingObjects())
            collapseAll();
    }
}
