/*
 * Menu callback that asks the state manager held by the menu to switch the main game state to 8.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class RelaxClick implements Callback {
    final StateGameMenu menu;

    RelaxClick(StateGameMenu stategamemenu) {
        menu = stategamemenu;
    }

    @Override
    public void call() {
        menu.manager.setMainGameState(8);
    }
}
