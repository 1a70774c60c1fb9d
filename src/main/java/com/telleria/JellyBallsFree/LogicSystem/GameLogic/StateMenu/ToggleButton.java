/*
 * Base class for buttons tied to one menu stage, which turns stage and touch events into six
 * abstract hooks. It registers with SelectionNotifier and GameEngine at construction. A change
 * into stateId calls onActivate, and a change out of it calls onDeactivate. Touches reach the
 * hooks only while StateGameMenu.getMenuStage() equals stateId. A touch down inside calls
 * onHoverEnter and sets pressed, a later touch down outside calls onHoverExit, a touch up inside
 * calls onPress, and a touch move inside calls onRelease.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.TouchListener;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

//------------------------------------------------------------
public abstract class ToggleButton extends GameObject implements StateListener, TouchListener {

    private int stateId;
    /**
     * Set by a touch down inside and cleared by a touch down outside, so onHoverExit runs at most
     * once per onHoverEnter.
     */
    private boolean pressed;

    //------------------------------------------------------------
    public ToggleButton(int actionNumber, int childNumber, int stateId, float x, float y, float width, float height) {
        // The count passed up is one more than actionNumber.
        super(actionNumber + 1, childNumber, width, height);

        // Position is set through setX and setY, not through direct fields as in the other
        // buttons.
        this.setX(x);
        this.setY(y);

        this.stateId = stateId;

        this.pressed = false;

        SelectionNotifier.addListener(this);
        GameEngine.addTouchListener(this);
    }

    @Override
    public void onStateChanged(int newState, int oldState) {

        // A change between two other stages calls neither hook, and a change from stateId to
        // stateId calls only onActivate.
        if (stateId == newState) {

            onActivate();

        } else if (stateId == oldState) {

            onDeactivate();
        }
    }

    @Override
    public boolean onTouchUp(float x, float y) {

        // Returning true only on a hit inside the bounds leaves misses and other stages to other
        // listeners.
        if (StateGameMenu.getMenuStage() == stateId) {
            if (containsPoint(x, y)) {

                this.onPress(x, y);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchDown(float x, float y) {

        // A touch down outside with pressed false does nothing and returns false.
        if (StateGameMenu.getMenuStage() == stateId) {

            if (containsPoint(x, y)) {

                this.onHoverEnter(x, y);
                pressed = true;
                return true;

            } else if (pressed) {
                this.onHoverExit(x, y);
                pressed = false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchMove(float x, float y) {

        // Each move event inside the bounds calls onRelease again; there is no pressed check here.
        if (StateGameMenu.getMenuStage() == stateId) {

            if (containsPoint(x, y)) {

                this.onRelease(x, y);
                return true;
            }
        }
        return false;
    }

    /**
     * The six hooks below are called only by the handlers above, the touch hooks only during this
     * button's stage.
     */
    abstract protected void onPress(float inX, float inY);

    abstract protected void onRelease(float inX, float inY);

    abstract protected void onHoverEnter(float inX, float inY);

    abstract protected void onHoverExit(float inX, float inY);

    abstract protected void onActivate();

    abstract protected void onDeactivate();

}
