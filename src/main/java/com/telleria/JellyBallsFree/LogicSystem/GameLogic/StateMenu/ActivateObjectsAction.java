/*
 * Callback that calls activate on every GameObject held in the stack it was given; StateGameMenu
 * sets it as the back action of its level choosers to bring back the menu items.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.ObjectStack;

class ActivateObjectsAction implements Callback {
    final StateGameMenu menu;
    private final ObjectStack objects;

    ActivateObjectsAction(StateGameMenu stategamemenu, ObjectStack objectstack) {

        menu = stategamemenu;
        objects = objectstack;
    }

    @Override
    public void call() {
        // The stack reference is read when call runs, so objects pushed after construction are
        // included; an empty stack does nothing, and every element must be a GameObject or the
        // cast throws.
        for (int i = 0; i < objects.size(); i++) {
            ((GameObject) objects.get(i)).activate();
        }
    }
}
