/*
 * Wraps a LoseConditionChecker as a Callback, so the checker can hand itself to its MenuState
 * through touchDown and touchUp and have checkLoss run again later.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

// re-runs the loss check when called
class CheckLossTask implements Callback
{
    final LoseConditionChecker checker;
    
    CheckLossTask(LoseConditionChecker checker)
    {
        this.checker = checker;
    }
    
    @Override
    public void call()
    {
        checker.checkLoss();
    }
}
