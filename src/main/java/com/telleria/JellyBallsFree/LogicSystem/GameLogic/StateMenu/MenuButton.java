/*
 * Switches the menu to another stage from a button tied to one menu stage. It registers with
 * SelectionNotifier and GameEngine and attaches a sprite, a press animator and a slide animator
 * whose finished flags follow activeState. Stage changes show or hide the visuals. Touches count
 * only while StateGameMenu.getMenuStage() equals stateId. A touch down inside sets the press
 * animator to state 1, and a touch move inside calls StateGameMenu.setMenuStage(nextState).
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.TouchListener;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

//------------------------------------------------------------
public class MenuButton extends GameObject implements StateListener, TouchListener {

    private SpriteObject sprite;
    private PressAnimator label;
    private SlideAnimator icon;

    private int stateId;
    /**
     * The stage to switch to; taken from the buttonState argument.
     */
    private int nextState;

    //------------------------------------------------------------
    public MenuButton(int itemCount, float width, float height, float x, float y, int buttonState, int direction, float offset,
                      String spriteName, int stateId, boolean activeState) {

        // The caller supplies the action count; three actions are added below.
        super(itemCount, width, height);
        this.x = x;
        this.y = y;

        this.brightness = 0.85F;

        this.nextState = buttonState;
        this.stateId = stateId;

        SelectionNotifier.addListener(this);
        GameEngine.addTouchListener(this);

        sprite = new SpriteObject(this, spriteName);
        label = new PressAnimator(this);
        icon = new SlideAnimator(this, direction, offset);

        if (activeState) {
            sprite.setFinished(true);
            label.setFinished(true);
            icon.setFinished(true);
        } else {
            sprite.setFinished(false);
            label.setFinished(false);
            icon.setFinished(false);
        }

        addAction(sprite);
        addAction(label);
        addAction(icon);
    }

    @Override
    public void onStateChanged(int newState, int oldState) {

        // Entering stateId finishes all three visuals and sets icon phase 1, and leaving it
        // unfinishes the label and sets phase 2. The sprite is not touched on leaving.
        if (stateId == newState) {

            sprite.setFinished(true);

            label.setFinished(true);

            icon.setFinished(true);
            icon.setPhase(1);

        } else if (stateId == oldState) {

            label.setFinished(false);

            icon.setPhase(2);
        }
    }

    @Override
    public boolean onTouchUp(float inX, float inY) {
        return false;
    }

    @Override
    public boolean onTouchDown(float inX, float inY) {

        // Touch downs in other stages are ignored and return false.
        if (StateGameMenu.getMenuStage() == stateId) {

            if (containsPoint(inX, inY)) {

                label.setState(1);
                return true;

            } else if (label.getState() == 1) label.setState(3);
        }
        return false;
    }

    @Override
    public boolean onTouchMove(float inX, float inY) {

        if (StateGameMenu.getMenuStage() == stateId) {

            // Set to state 3 on every move during this stage, before the bounds check.
            label.setState(3);

            if (containsPoint(inX, inY)) {

                // Changing the stage notifies listeners, including this button, whose stateId is
                // now the old state, so its own label and icon go to their leaving state.
                StateGameMenu.setMenuStage(nextState);
                return true;
            }
        }
        return false;
    }

}
