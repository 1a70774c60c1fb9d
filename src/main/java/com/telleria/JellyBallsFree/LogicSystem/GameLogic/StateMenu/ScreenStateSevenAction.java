/*
 * Callback that, when called, sets StateGameMenu's menu stage to 7 through its static setter.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ScreenStateSevenAction implements Callback {

    final StateGameMenu menu;

    ScreenStateSevenAction(StateGameMenu menu) {
        this.menu = menu;
    }

    @Override
    public void call() {
        StateGameMenu.setMenuStage(7);
    }
}
