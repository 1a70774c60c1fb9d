package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Swipe-detector callback. It drops the selection, then advances the shared stage rotator for the
 * next one.
 */
class ContinuousSwipeListener implements Callback {

    final ContinuousGame game;

    ContinuousSwipeListener(ContinuousGame game) {
        this.game = game;
    }

    @Override
    public void call() {
        game.updateBalls();
        ContinuousGame.stageRotator.advance();
    }

}
