package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * The panel calls this once per level gained; it moves the game's background on one level.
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
