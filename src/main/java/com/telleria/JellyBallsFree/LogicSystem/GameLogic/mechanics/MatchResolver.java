/*
 * Carries out an action on a ball and spreads it to adjacent balls that match. resolveBall runs
 * the ball's action, then hasMatch checks the four neighbors obtained from the ball's Board. If
 * any neighbor qualifies, propagateMatch calls resolveBall on each matching neighbor, so the
 * action floods depth-first through a connected group. The class keeps no state of its own, and
 * every position comes from each ball's getGroup.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Board;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;

public class MatchResolver
{
    public void resolveBall(BaseGroupBall ball, int action)
    {
        ball.getAction(action).call();  
        // hasMatch ignores phase, so a match found here may still lead to no recursion if no
        // neighbor reports phase 2 for this action.
        if(this.hasMatch(ball))
        {
            this.propagateMatch(ball, action);
        }
    }
    
    /**
     * A neighbor matches when each side's resolveVariant of the other gives the same value and the
     * neighbor is not busy. Neighbors are tried DOWN, UP, RIGHT, LEFT, and the first match returns
     * true. Neighbors beyond the grid edge come back null and are skipped.
     */
    public boolean hasMatch(BaseGroupBall ball)
    {
        BaseGroupBall neighbor; 
        Board grid = ball.getGroup();
        neighbor = grid.getNeighbor(Direction.DOWN);
        if(neighbor != null)
        {
            if(neighbor.resolveVariant(ball) 
                    == ball.resolveVariant(neighbor))
                 if(neighbor.isBusy() == false)
                    return true;     
        }
        neighbor = grid.getNeighbor(Direction.UP);
        if(neighbor != null)
        {            
            if(neighbor.resolveVariant(ball) 
                    == ball.resolveVariant(neighbor))
                if(neighbor.isBusy() == false)
                    return true;   
        } 
        neighbor = grid.getNeighbor(Direction.RIGHT);
        if(neighbor != null)
        {
            if(neighbor.resolveVariant(ball) 
                    == ball.resolveVariant(neighbor))
                 if(neighbor.isBusy() == false)
                    return true;   
        } 
        neighbor = grid.getNeighbor(Direction.LEFT);
        if(neighbor != null)
        {
            if(neighbor.resolveVariant(ball) 
                    == ball.resolveVariant(neighbor))
                 if(neighbor.isBusy() == false)
                    return true;   
        }
        return false;
    }
    
    /**
     * Each neighbor must match as in hasMatch and also report phase 2 for this action. Neighbors
     * are visited DOWN, UP, LEFT, RIGHT, and each qualifying one is resolved fully, including its
     * own neighbors, before the next direction is checked. Recursion stops at neighbors that fail
     * these tests.
     */
    protected void propagateMatch(BaseGroupBall ball, int action)
    {
        Board grid = ball.getGroup();
        
        BaseGroupBall neighbor = grid.getNeighbor(Direction.DOWN);
        if(neighbor != null && neighbor.resolveVariant(ball)
                == ball.resolveVariant(neighbor))
          {
            if(neighbor.getPhaseFor(action) == 2
                             && neighbor.isBusy() == false)
                this.resolveBall(neighbor, action);  
          }
        neighbor = grid.getNeighbor(Direction.UP); 
        if(neighbor != null && neighbor.resolveVariant(ball)
                == ball.resolveVariant(neighbor))
          {
            if(neighbor.getPhaseFor(action) == 2
                             && neighbor.isBusy() == false)
                this.resolveBall(neighbor, action);  
          } 
        neighbor = grid.getNeighbor(Direction.LEFT); 
        if(neighbor != null && neighbor.resolveVariant(ball)
                == ball.resolveVariant(neighbor))
          {
            if(neighbor.getPhaseFor(action) == 2
                             && neighbor.isBusy() == false)
                this.resolveBall(neighbor, action);  
          } 
        neighbor = grid.getNeighbor(Direction.RIGHT); 
        if(neighbor != null && neighbor.resolveVariant(ball)
                == ball.resolveVariant(neighbor))
          {
            if(neighbor.getPhaseFor(action) == 2
                             && neighbor.isBusy() == false)
                this.resolveBall(neighbor, action);  
          }
    }
}
