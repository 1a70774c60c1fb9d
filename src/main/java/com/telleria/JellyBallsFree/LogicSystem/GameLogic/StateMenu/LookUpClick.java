/*
 * Menu callback that logs the click and asks the state manager held by the menu to switch the main
 * game state to 6.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.badlogic.gdx.Gdx;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class LookUpClick implements Callback {
    final StateGameMenu menu;

    LookUpClick(StateGameMenu stategamemenu) {
        menu = stategamemenu;
    }

    @Override
    public void call() {
        Gdx.app.log("StateGameMenu", "New Game LookUpTheCeiling clicked!");
        menu.manager.setMainGameState(6);
    }
}
