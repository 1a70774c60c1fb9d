/*
 * Builds a menu button on ToggleButton that slides an icon in and out with its stage and runs a
 * callback. ToggleButton does the stage filtering and hit testing and calls the hooks here.
 * Activation sets the icon phase to 1 and finishes the sprite, and deactivation sets phase 2. Only
 * onRelease does anything on touch: it invokes the callback, and the other touch hooks are empty.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

//------------------------------------------------------------
public class ActionIconButton extends ToggleButton {

    private SpriteObject sprite;
    private SlideAnimator icon;

    Callback action;

    //------------------------------------------------------------
    public ActionIconButton(int stateId, float x, float y, float width, float height, String spriteName, int direction, float offset,
                            boolean activeState, float brightness, Callback action) {

        // 2 actions and 0 children; ToggleButton adds one to the action count, so 3 is passed to
        // GameObject.
        super(2, 0, stateId, x, y, width, height);


        this.action = action;

        // Brightness comes from the caller, where ActionButton and MenuButton fix it at 0.85.
        this.setBrightness(brightness);

        sprite = new SpriteObject(this, spriteName);
        icon = new SlideAnimator(this, direction, offset);

        // Chooses whether the sprite and icon start finished; activation later finishes the sprite
        // whatever this chose.
        if (activeState) {
            sprite.setFinished(true);
            icon.setFinished(true);
        } else {
            sprite.setFinished(false);
            icon.setFinished(false);
        }

        addAction(sprite);
        addAction(icon);
    }

    @Override
    protected void onActivate() {

        icon.setPhase(1);

        sprite.setFinished(true);
    }

    @Override
    protected void onDeactivate() {

        // Only the icon phase changes on deactivation; the sprite stays finished.
        icon.setPhase(2);
    }

    @Override
    protected void onPress(float inX, float inY) {

    }

    @Override
    protected void onRelease(float inX, float inY) {

        // Reached from ToggleButton.onTouchMove inside the bounds during this stage. action is
        // called without a null check, so it must be non-null.
        action.call();
    }

    @Override
    protected void onHoverEnter(float inX, float inY) {

    }

    @Override
    protected void onHoverExit(float inX, float inY) {

    }
}
