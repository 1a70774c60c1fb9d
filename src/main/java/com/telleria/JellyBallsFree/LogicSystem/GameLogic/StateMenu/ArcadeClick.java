/*
 * Menu callback that logs the click and switches the shared menu page to 3, the group number given
 * to the arcade-mode rows that StateGameMenu builds.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.badlogic.gdx.Gdx;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ArcadeClick implements Callback {
    final StateGameMenu menu;

    ArcadeClick(StateGameMenu stategamemenu)
    {
        super();
        menu = stategamemenu;
    }

    @Override
    public void call() {
        Gdx.app.log("StateGameMenu", "Arcade clicked!");
        StateGameMenu.setMenuStage(3);
    }
}
