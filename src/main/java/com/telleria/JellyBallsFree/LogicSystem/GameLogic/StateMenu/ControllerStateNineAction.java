/*
 * Callback that, when called, tells the owning menu's manager to switch the main game state to 9.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ControllerStateNineAction implements Callback {

    final StateGameMenu menu;

    ControllerStateNineAction(StateGameMenu menu) {
        this.menu = menu;
    }

    @Override
    public void call() {
        menu.manager.setMainGameState(9);
    }
}
