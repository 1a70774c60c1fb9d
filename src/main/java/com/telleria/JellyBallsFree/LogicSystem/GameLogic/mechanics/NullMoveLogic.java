/*
 * CellBuffer whose apply ignores its balls, column, row and direction arguments, so calling it
 * changes nothing. The size argument goes straight to the CellBuffer constructor.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.CellBuffer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;

// apply does nothing
public class NullMoveLogic extends CellBuffer
{

    public NullMoveLogic(int size)
    {
        super(size);
    }
    
    @Override
    public void apply(BaseGroupBall[][] balls, int column, int row, Direction dir)
    {
     
    }
    
}
