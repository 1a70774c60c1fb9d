/*
 * Draws the main menu's full-screen background and retints an overlay to match each stage. It sits
 * at the origin with depth 0, registers as a drawable with GameEngine and listens for stage
 * changes through SelectionNotifier. The background sprite starts finished, and a
 * MoveToTargetAnimator receives a three-component color target whenever a listed stage becomes
 * active. Stages with no entry leave the last target in place.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.util.Log;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.Renderable;
import com.telleria.JellyBallsFree.ScreenDimensions;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

//------------------------------------------------------------
public class MainMenuBackground extends GameObject implements StateListener, Renderable {

    private SpriteObject background;
    private MoveToTargetAnimator overlay;

    //------------------------------------------------------------
    public MainMenuBackground() {

        // The 2 matches the two actions added below, background and overlay.
        super(2);

        x = 0;
        y = 0;
        depth = 0;

        // Scale factor relative to a 480 reference: getBaseHeight() 480 gives 1.0, 960 gives 2.0.
        setFadeX(100F * GameStateManager.getBaseHeight() / 480F * 0.01F);

        // Registered for stage changes and drawing before the sprite and animator exist.
        SelectionNotifier.addListener(this);
        GameEngine.addDrawable(this);

        background = new SpriteObject(this, "bg-menu");
        overlay = new MoveToTargetAnimator(this);

        background.setFinished(true);

        addAction(background);
        addAction(overlay);
    }

    @Override
    public void onStateChanged(int newState, int oldState) {

        // Logs the screen height on every stage change, including unlisted stages.
        Log.i("MainMenuBackground", "Screen.getScreenHeight(): " + ScreenDimensions.getHeight());

        // tint the overlay according to the menu stage that became active
        if (newState == 1) overlay.setTarget(1, 1, 1);
        // The checks are independent ifs on a single value, so at most one setTarget runs per
        // change. For example, state 5 gives (0.5, 0.7, 1).
        if (newState == 5) overlay.setTarget(0.5f, 0.7f, 1f);
        if (newState == 2) overlay.setTarget(0, 1f, 0.2f);

        if (newState == 7) overlay.setTarget(1f, 1f, 1f);
        if (newState == 8) overlay.setTarget(1, 1f, 0);
        // States 9 and 6 use the same tint (0.65, 0.4, 0.5), and states 3 and 8 both give (1, 1,
        // 0).
        if (newState == 9) overlay.setTarget(0.65f, 0.4f, 0.5f);
        if (newState == 3) overlay.setTarget(1f, 1f, 0f);
        if (newState == 6) overlay.setTarget(0.65f, 0.4f, 0.5f);
        if (newState == 4) overlay.setTarget(1f, 0, 0);

    }
}
