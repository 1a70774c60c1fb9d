/*
 * Drives one background GameObject. The constructor and each respawn call the same four
 * randomisers for position, fall speed, brightness and scale. Each update moves the body by its
 * current speeds, then recomputes the horizontal speed from a sine of a slowly growing angle.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;

/**
 * Background ball that drifts down with a sideways sway. Once its Y passes
 * GameStateManager.getBaseHeight(), it is reset above the top.
 */
public class FloatingBall extends Action {

    GameObject body;

    /**
     * Random start phase per ball; Math.sin reads it as radians.
     */
    double angle = Math.random() * 360;
    float swaySpeed = 0.1f;
    float scale = 1f;

    public FloatingBall(GameObject body) {
        this.body = body;

        resetPosition();
        randomizeDrift();
        randomizeAlpha();
        randomizeScale();

        // Replaces the Y from resetPosition with one in [-100, 480), so at startup balls are
        // spread down the screen rather than all above it.
        this.body.setY((float) (Math.random() * 580.0) - 100f);
    }

    private void resetPosition() {
        body.setX((float) (Math.random() * 200.0 + 40.0));
        body.setY((float) -(Math.random() * 100.0) - 40f);
    }

    private void randomizeDrift() {
        body.setSpeedY((float) (Math.random() * 0.01 + 0.1));
    }

    private void randomizeAlpha() {
        body.setBrightness((float) (Math.random() * 0.6f + 0.4f));
    }

    private void randomizeScale() {
        scale = (float) (Math.random() * 0.75 + 1.0);

        body.setFadeY(scale);
        body.setFadeX(scale);
    }

    @Override
    public void update() {
        body.moveX(body.getSpeedX());
        body.moveY(body.getSpeedY());

        // change in x
        angle += 0.005f;

        if (angle > 360) {
            angle = 0;
        }

        // Sway speed stays within plus or minus 0.1 and is first used on the next update, since
        // the move above used the previous speed.
        body.setSpeedX((float) (Math.sin(angle) * swaySpeed));

        // start over from the top once past the bottom edge
        if (body.getY() > GameStateManager.getBaseHeight()) {
            resetPosition();
            randomizeDrift();
            randomizeAlpha();
            randomizeScale();
        }
    }

}
