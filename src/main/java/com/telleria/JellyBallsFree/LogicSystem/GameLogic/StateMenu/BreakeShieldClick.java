/*
 * Menu callback that logs the click and asks the state manager held by the menu to switch the main
 * game state to 5.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.badlogic.gdx.Gdx;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class BreakeShieldClick implements Callback {
    final StateGameMenu menu;

    BreakeShieldClick(StateGameMenu stategamemenu) {
        menu = stategamemenu;
    }

    @Override
    public void call() {
        Gdx.app.log("StateGameMenu", "New Game BreakeShield clicked!");
        // This leaves the menu through the manager, not through a menuStage change.
        menu.manager.setMainGameState(5);
    }
}
