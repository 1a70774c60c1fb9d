/*
 * Callback that shows the ClassicalGame's level name through showSteeringInfo with false, the same
 * path ClassicalGoalNotifier takes for its move-count message.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class StatusNotifier
implements Callback
{
    final ClassicalGame game;
    
    StatusNotifier(ClassicalGame game)
    {
        this.game = game;
    }
        
    @Override
    public void call()
    {
        String message = game.getLevelName();
        this.game.showSteeringInfo(message, false);
    }
}
