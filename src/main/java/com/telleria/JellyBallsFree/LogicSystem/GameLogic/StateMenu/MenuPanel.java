/*
 * Shows a panel with a floating ball indicator and a sprite, and tints it to the current menu
 * stage. An overlay animator starts at a white target, and on each stage change reported by
 * SelectionNotifier it moves to the tint listed for that stage. Stages 5 and 6 have no entry here,
 * so the panel keeps its previous tint in those stages.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

//------------------------------------------------------------
public class MenuPanel extends GameObject implements StateListener {

    /**
     * The 3 passed to GameObject matches the three actions added in the constructor.
     */
    private static int itemCount = 3;

    SpriteObject sprite;
    FloatingBall indicator;
    private MoveToTargetAnimator overlay;

    //------------------------------------------------------------
    public MenuPanel(String spriteName) {

        super(itemCount);

        SelectionNotifier.addListener(this);

        indicator = new FloatingBall(this);
        sprite = new SpriteObject(this, spriteName);
        overlay = new MoveToTargetAnimator(this);

        // The indicator and sprite start finished; no later code here changes them.
        indicator.setFinished(true);
        sprite.setFinished(true);
        // The initial target (1, 1, 1) equals the tint for states 1 and 7.
        overlay.setTarget(1, 1, 1);

        addAction(indicator);
        addAction(sprite);
        addAction(overlay);
    }

    @Override
    public void onStateChanged(int newState, int oldState) {
        // Independent ifs on one value, so at most one target is set. For example, state 4 gives
        // (1, 0, 0).
        if (newState == 1) overlay.setTarget(1, 1, 1);
        if (newState == 2) overlay.setTarget(0, 1f, 0.2f);

        if (newState == 7) overlay.setTarget(1f, 1f, 1f);
        if (newState == 8) overlay.setTarget(1, 1f, 0);
        if (newState == 9) overlay.setTarget(0.65f, 0.4f, 0.5f);
        if (newState == 3) overlay.setTarget(1f, 1f, 0f);
        if (newState == 4) overlay.setTarget(1f, 0, 0);
    }
}
