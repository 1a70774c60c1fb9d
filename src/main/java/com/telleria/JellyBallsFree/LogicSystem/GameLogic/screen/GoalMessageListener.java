package com.telleria.JellyBallsFree.LogicSystem.GameLogic.screen;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Registered with the menu state. It shows the mode's goal text, passing false.
 */
class GoalMessageListener implements Callback {
    final ClassicGameScreen screen;

    GoalMessageListener(ClassicGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void call() {
        screen.showSteeringInfo(screen.getGoalText(), false);
    }
}
