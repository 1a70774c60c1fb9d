/*
 * Callback that, when called, sets StateGameMenu's menu stage to 9 through its static setter.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ScreenStateNineAction implements Callback {

    final StateGameMenu menu;

    ScreenStateNineAction(StateGameMenu menu) {
        this.menu = menu;
    }

    @Override
    public void call() {
        StateGameMenu.setMenuStage(9);
    }
}
