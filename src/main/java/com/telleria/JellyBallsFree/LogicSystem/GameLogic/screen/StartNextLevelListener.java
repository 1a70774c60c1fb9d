/*
 * Callback that ClassicGameScreen passes to its HudPanel; call() forwards to the screen's
 * onStartNextLevel() and adds no logic of its own.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.screen;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class StartNextLevelListener implements Callback {
    final ClassicGameScreen screen;

    StartNextLevelListener(ClassicGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void call() {
        screen.onStartNextLevel();
    }
}
