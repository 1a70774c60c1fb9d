/*
 * Runs a callback from a menu button that belongs to one menu stage, given by stateId. At
 * construction it registers for stage changes with SelectionNotifier and for touches with
 * GameEngine, and it attaches four actions: a sprite, a press animator, a slide animator and a
 * delayed callback queue. Stage changes show or slide the visuals, and touches count only while
 * StateGameMenu.getMenuStage() equals stateId. A touch down inside the bounds sets the press
 * animator to state 1, and a touch move inside the bounds queues the action, either after a delay
 * of 40 together with selectLevelChooser, or at once when confirm is false.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.TouchListener;
import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

//------------------------------------------------------------
public class ActionButton extends GameObject implements StateListener, TouchListener {

    private SpriteObject sprite;
    private PressAnimator label;
    private SlideAnimator icon;
    /**
     * Runs the action later through start(delay, callback), so the callback fires as the object's
     * actions update, not inside the touch handler.
     */
    private DelayedCallback actionQueue;

    /**
     * The menu stage this button belongs to; both the stage-change and touch handlers compare
     * against it.
     */
    private int stateId;
    Callback action;
    /**
     * When true, a hit waits 40 and also calls StateGameMenu.selectLevelChooser(); when false, the
     * action is queued with delay 0.
     */
    boolean confirm;

    //------------------------------------------------------------
    public ActionButton(float width, float height, float x, float y, int direction, float offset,
                        String spriteName, boolean activeState, int stateId, Callback action) {

        // The 4 matches the four actions that initialize adds: sprite, label, icon and
        // actionQueue.
        super(4, width, height);

        initialize(x, y, direction, offset, spriteName, activeState, stateId, action);

        // Set after initialize, so this constructor always confirms; the other constructor takes
        // the flag from its caller.
        confirm = true;
    }

    //------------------------------------------------------------
    public ActionButton(float width, float height, float x, float y, int direction, float offset,
                        String spriteName, boolean activeState, int stateId, Callback action, boolean confirm) {

        super(4, width, height);

        initialize(x, y, direction, offset, spriteName, activeState, stateId, action);

        this.confirm = confirm;
    }

    //------------------------------------------------------------
    private void initialize(float x, float y, int direction, float offset,
                            String spriteName, boolean activeState, int stateId, Callback action) {

        this.x = x;
        this.y = y;

        this.brightness = 0.85F;

        this.action = action;
        this.stateId = stateId;

        // Registration happens before the sprite and animators are built, so a listener call
        // during registration would meet null fields.
        SelectionNotifier.addListener(this);
        GameEngine.addTouchListener(this);

        sprite = new SpriteObject(this, spriteName);
        label = new PressAnimator(this);
        icon = new SlideAnimator(this, direction, offset);
        actionQueue = new DelayedCallback();

        // activeState chooses whether the three visuals start finished (true) or unfinished
        // (false).
        if (activeState) {
            sprite.setFinished(true);
            label.setFinished(true);
            icon.setFinished(true);
        } else {
            sprite.setFinished(false);
            label.setFinished(false);
            icon.setFinished(false);
        }

        // The queue starts unfinished whatever activeState is; it is only driven by start in
        // onTouchMove.
        actionQueue.setFinished(false);

        addAction(sprite);
        addAction(label);
        addAction(icon);
        addAction(actionQueue);
    }

    @Override
    public void onStateChanged(int newState, int oldState) {

        // Entering this button's stage finishes all three visuals and slides the icon with phase
        // 1. Leaving it unfinishes only the label and sets phase 2, and the sprite keeps its
        // state. Changes between two other stages are ignored.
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

        // Outside this button's stage every touch down is ignored and returns false, so other
        // listeners can take it.
        if (StateGameMenu.getMenuStage() == stateId) {

            if (containsPoint(inX, inY)) {

                // Returning true reports the touch as handled; a touch down outside while the
                // label is in state 1 moves it to state 3 and still returns false.
                label.setState(1);
                return true;

            } else if (label.getState() == 1) label.setState(3);
        }
        return false;
    }

    @Override
    public boolean onTouchMove(float inX, float inY) {

        if (StateGameMenu.getMenuStage() == stateId) {

            // Any move during this stage sets the label to state 3 before the hit test, so a move
            // outside the bounds also changes the label.
            label.setState(3);

            if (containsPoint(inX, inY)) {
                if (confirm){
                    // For example, with confirm true a move inside the bounds calls start(40,
                    // action) and then selectLevelChooser().
                    actionQueue.start(40, action);
                    StateGameMenu.selectLevelChooser();
                } else
                    actionQueue.start(0, action);

                return true;
            }
        }
        return false;
    }

}
