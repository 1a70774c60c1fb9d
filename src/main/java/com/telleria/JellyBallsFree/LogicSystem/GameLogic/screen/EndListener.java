/*
 * Callback that the lose checker receives in ClassicGameScreen.setup(); call() ends the game
 * through the screen's finishWithScore().
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.screen;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class EndListener implements Callback {
    final ClassicGameScreen screen;

    EndListener(ClassicGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void call() {
        screen.finishWithScore();
    }
}
