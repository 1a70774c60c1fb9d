/*
 * Menu callback that logs the click and asks the state manager held by the menu to switch the main
 * game state to 4.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.badlogic.gdx.Gdx;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ContinuousClick implements Callback {
    final StateGameMenu menu;

    ContinuousClick(StateGameMenu gamemenu) {
        menu = gamemenu;
    }

    @Override
    public void call() {
        Gdx.app.log("StateGameMenu", "New Game Contuinous clicked!");
        // This leaves the menu through the manager, not through a menuStage change.
        menu.manager.setMainGameState(4);
    }
}
