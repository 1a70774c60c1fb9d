/*
 * Looks up the continuous-mode goal string from the game's context and shows it with
 * showSteeringInfo, passing true.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.R;

class ContinuousGoalListener implements Callback {

    final ContinuousGame game;

    ContinuousGoalListener(ContinuousGame game) {
        this.game = game;
    }

    @Override
    public void call() {
        String msg = game.context.getString(R.string.goal_communicate_continous);
        game.showSteeringInfo(msg, true);
    }
}
