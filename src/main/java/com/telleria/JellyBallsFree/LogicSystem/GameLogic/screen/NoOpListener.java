/*
 * Callback that ClassicGameScreen passes as its HudPanel's second listener; call() takes no
 * action.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.screen;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class NoOpListener implements Callback {
    final ClassicGameScreen screen;

    NoOpListener(ClassicGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void call() {
    }
}
