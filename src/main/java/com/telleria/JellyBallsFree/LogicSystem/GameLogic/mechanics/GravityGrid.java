/*
 * BallController over a shared [row][column] grid whose direction stays DOWN, since the private
 * field has no setter. Only pushDown acts, sending a DOWN touch to each ball. The other push
 * methods and setListener leave the grid and the balls untouched.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BallController;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;

public class GravityGrid
extends BallController
{
    private Direction direction = Direction.DOWN;
    private BaseGroupBall[][] balls;
    private int rows; 
    private int columns;

    public GravityGrid(BaseGroupBall[][] balls, int rows, int columns)
    { 
        this.balls = balls;
        this.rows = rows;
        this.columns = columns;
    }
           
    @Override
    public Direction getDirection() 
    {
        return this.direction;
    }

    @Override
    public void pushDown()
    {
        // Scans from row 0 upward, column by column within each row, and skips empty cells, so
        // balls in lower-indexed rows are touched first.
        for(int i = 0; i < this.rows; ++i)
        {
            for(int j=0; j < this.columns; ++j)
            { 
                if(this.balls[i][j] != null)
                    this.balls[i][j].onTouch(Direction.DOWN);
            }
        }
    }

    @Override
    public void pushLeft()
    {
         
    }

    @Override
    public void setListener(GameObjectList list)
    {
    }

    @Override
    public void pushRight()
    {
         
    }

    @Override
    public void pushUp()
    {
         
    }
    
}
