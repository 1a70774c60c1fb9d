package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Ends the game; the clock calls it through a forwarder when time runs out.
 */
class ContinuousResetListener implements Callback {

    final ContinuousGame game;

    ContinuousResetListener(ContinuousGame game) {
        this.game = game;
    }

    @Override
    public void call() {
        game.endGame();
    }
}
