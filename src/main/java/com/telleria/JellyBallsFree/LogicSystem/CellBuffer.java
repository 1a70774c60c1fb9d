/*
 * Stores balls on an ObjectStack sized at construction: addCell pushes one, takeCell pops one and
 * casts it back to BaseGroupBall, and each subclass's apply decides how the buffered balls go into
 * a grid along a direction.
 */
package com.telleria.JellyBallsFree.LogicSystem;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.ObjectStack;

public abstract class CellBuffer {
    
    protected ObjectStack cells;
    
    public CellBuffer(int size) {
        cells = new ObjectStack(size);
    }
    
    public void addCell(BaseGroupBall ball) {
        cells.push(ball);
    }
    
    public BaseGroupBall takeCell() {
       return (BaseGroupBall) cells.pop(); 
    }
    
    public abstract void apply(BaseGroupBall[][] array, int size, int bufferSize, Direction direction);
}
