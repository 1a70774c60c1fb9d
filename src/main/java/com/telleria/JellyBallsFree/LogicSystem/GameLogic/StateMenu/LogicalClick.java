/*
 * Menu callback that logs a click and switches the shared menu page to 2, the group number used
 * for the logical-game rows built in StateGameMenu.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.badlogic.gdx.Gdx;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class LogicalClick implements Callback {
    final StateGameMenu menu;

    LogicalClick(StateGameMenu stategamemenu) {

        menu = stategamemenu;
    }

    @Override
    public void call() {
        Gdx.app.log("StateGameMenu", "Arcade clicked!");
        StateGameMenu.setMenuStage(2);
    }
}
