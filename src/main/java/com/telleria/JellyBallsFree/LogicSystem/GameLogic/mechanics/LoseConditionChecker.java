/*
 * Decides whether the player has lost by scanning the grid once column 0 has no gap below a ball,
 * and drives a MenuState to show or hide the lose menu. init must run before checkLoss or update,
 * because it sets the grid, the onLose callback, the MenuState and the CheckLossTask that
 * re-enters checkLoss. update simply reruns checkLoss on each call.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.screens.MenuState;

public class LoseConditionChecker
{
    private Callback tickTask;
    private MenuState eventSink;
    private Callback onLose; 
    private BaseGroupBall[][] balls;
    private int rows, columns;
    
    final void checkLoss()
    {
        // a loss is only checked once the first column is packed
        
        if(this.isFirstColumnPacked())
        {
            // Any single ball that is ready and passes both variant tests clears the loss. A busy
            // ball anywhere ends the scan early and hands tickTask to touchDown instead of
            // deciding.
            boolean iLose = true;
            for(int i =0; i < this.rows; ++i)
            {
                for(int j =0; j < this.columns; ++j)
                {
                    if(this.balls[i][j] != null)
                    { 
                        if(this.balls[i][j].isBusy())
                        {
                            this.eventSink.touchDown(25, this.tickTask);
                            return; 
                        }
                        if(this.balls[i][j].isReady() && this.balls[i][j].getVariant() != 7 && this.balls[i][j].getVariant() < 100)
                            iLose = false;
                    }
                }
            }
            if(iLose)
            {
                Log.e("GameModeLogical", "I Lose");
                this.eventSink.showLoseMenu();
                this.onLose.call();
            }
               
        }
        else
        {
            this.eventSink.hideMenu();
            this.eventSink.touchUp(25, this.tickTask);
        }
    }

    /**
     * bottom is the index of the first empty cell in column 0, and top is the index of the last
     * ball. [ball, ball, null] gives bottom 2 and top 1, so the column is packed. [ball, null,
     * ball] gives bottom 1 and top 2, so it is not packed. An all-empty column gives bottom 0 and
     * top -1, so it is packed.
     */
    private boolean isFirstColumnPacked()
    {
        boolean packed = false;
        int top = -1, bottom = - 1;
        for(int i = 0; i < rows; ++i)
        {
            if(balls[i][0] == null)
            {
                if(bottom == -1)
                    bottom = i;
            }
            else
            {
                top = i;
            } 
        }
        
        if(bottom >= top
                || bottom == -1)
            packed = true;
        
        return packed;
    }
    
    public LoseConditionChecker init(GameObjectList list
            , Callback onLose
            , BaseGroupBall[][] balls
            , int rows
            , int columns)
    {
        this.balls = balls;
        this.onLose = onLose;
        this.rows = rows;
        this.columns = columns;
        this.tickTask = new CheckLossTask(this);
        this.eventSink = new MenuState();
        list.add(this.eventSink);
        return this;
    }
    
    public void update()
    {
        this.checkLoss();
    }
}
