package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * The panel calls this once per level gained; it restarts the game's timer.
 */
class ContinuousRefreshListener implements Callback {

    final ContinuousGame game;

    ContinuousRefreshListener(ContinuousGame game) {
        this.game = game;
    }

    @Override
    public void call() {
        game.onStartNextLevel();
    }
}
