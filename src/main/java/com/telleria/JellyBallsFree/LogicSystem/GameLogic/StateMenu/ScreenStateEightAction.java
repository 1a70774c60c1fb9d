/*
 * Callback that, when called, sets StateGameMenu's menu stage to 8 through its static setter.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ScreenStateEightAction implements Callback {

    final StateGameMenu menu;

    ScreenStateEightAction(StateGameMenu menu) {
        this.menu = menu;
    }

    @Override
    public void call() {
        StateGameMenu.setMenuStage(8);
    }
}
