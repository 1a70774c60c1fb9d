/*
 * Slides a GameObject in from an offset and back out while fading its brightness. The constructor
 * shifts the body offset away from its base on one axis, blanks it and picks a SlideStep. In
 * PHASE_FADE_IN each update has the step move it toward base; in PHASE_EXIT, back toward the
 * start. Reaching PHASE_FINISHED switches the action off. The step classes read and write
 * progress, stepX, stepY and alpha directly.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class SlideAnimator extends Action {
    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_UP = 3;
    public static final int DIRECTION_DOWN = 4;

    public static final int PHASE_FADE_IN = 1;
    public static final int PHASE_EXIT = 2;
    public static final int PHASE_FINISHED = 3;

    private int phase;
    /**
     * Exit progress, 0 at a full offset from the start point and 1 at the start; the step classes
     * size retreat steps from it.
     */
    float progress;

    /**
     * Previous exit progress; -1 makes the first comparison pass, and setPhase resets it.
     */
    private float lastProgress = -1;

    GameObject body;

    // initial values
    private float baseAlpha;
    private float baseX;

    private float baseY;

    private int direction;

    private float maxDistance;

    private SlideStep strategy;

    private float distance;
    float stepX;
    float stepY;
    float alpha;

    private float startX;
    private float startY;

    public SlideAnimator(GameObject body, int direction, float offset) {
        this.body = body;

        this.direction = direction;
        this.maxDistance = offset;

        baseAlpha = this.body.getBrightness();

        baseX = this.body.getX();
        baseY = this.body.getY();

        phase = PHASE_FADE_IN;

        stepX = 1;
        stepY = 4;
        alpha = 0;

        this.body.setBrightness(alpha);

        // RIGHT adds offset to Y and SlideLeftStep lowers Y; LEFT subtracts it and SlideRightStep
        // raises Y; UP subtracts offset from X and SlideDownStep raises X; DOWN adds it and
        // SlideUpStep lowers X.
        switch (direction) {
            case DIRECTION_RIGHT:
                this.body.setY(baseY + maxDistance);
                startY = getBodyY();
                startX = getBodyX();
                strategy = new SlideLeftStep(this);
                break;

            case DIRECTION_LEFT:
                this.body.setY(baseY - maxDistance);
                startY = this.body.getY();
                startX = getBodyX();
                strategy = new SlideRightStep(this);
                break;

            case DIRECTION_UP:
                this.body.setX(baseX - maxDistance);
                startY = getBodyY();
                startX = getBodyX();
                strategy = new SlideDownStep(this);
                break;

            case DIRECTION_DOWN:
                this.body.setX(baseX + maxDistance);
                startY = getBodyY();
                startX = getBodyX();
                strategy = new SlideUpStep(this);
                break;

            default:
                break;
        }
    }

    private boolean isActive() {
        return phase != PHASE_FINISHED;
    }

    @Override
    public void update() {
        if (phase == PHASE_FINISHED) {
            setFinished(false);
        }

        // fade in
        if (phase == PHASE_FADE_IN) {
            // At quality 2 the body jumps to base at full brightness; the phase is not changed, so
            // this repeats every update.
            if (GameSettings.getGraphicQuality() == 2) {
                body.setY(baseY);
                body.setX(baseX);
                body.setBrightness(1.0f);
            } else {
                // distance left to the base position
                if (direction == DIRECTION_LEFT || direction == DIRECTION_RIGHT) {
                    distance = Math.abs(getBodyY() - baseY);
                } else {
                    distance = Math.abs(getBodyX() - baseX);
                }

                // With offset 50 and base brightness 0.9: at distance 50 the step is 5.1 and alpha
                // 0; at 44.9 the step is about 4.59 and alpha about 0.09.
                stepY = (distance / 10) + 0.1f;
                stepX = (distance / 10) + 0.1f;

                alpha = (1 - ((distance * 100 / maxDistance) / 100)) * baseAlpha;

                // Within 0.5 the body is snapped to base. Above 0.5 a step of distance/10 + 0.1 is
                // shorter than the remaining distance, so it does not overshoot.
                if (distance > 0.5f) {
                    strategy.advance();
                } else {
                    body.setY(baseY);
                    body.setX(baseX);
                    phase = PHASE_FINISHED;
                }
            }
        }

        // exit
        if (phase == PHASE_EXIT) {
            if (GameSettings.getGraphicQuality() == 2) {
                body.setBrightness(0.0f);
            } else {
                float y = Math.abs(getBodyY() - startY);
                float x = Math.abs(getBodyX() - startX);

                distance = (float) Math.sqrt((float) Math.pow(x, 2) + (float) Math.pow(y, 2));
                progress = 1 - ((distance * 100 / maxDistance) / 100);

                alpha = (1 - progress) * baseAlpha;

                // Progress rises while the body nears the start, with steps of 0.2, about 0.22,
                // growing toward 5.2; once a step carries it past, progress drops below the
                // previous value, which blanks and finishes it.
                if (progress >= lastProgress) {
                    strategy.retreat();
                } else {
                    body.setBrightness(0.0f);
                    phase = PHASE_FINISHED;
                }

                lastProgress = progress;
            }
        }
    }

    protected float getBodyX() {
        return body.getX();
    }

    protected float getBodyY() {
        return body.getY();
    }

    /**
     * Any phase but PHASE_FINISHED switches the action back on.
     */
    public void setPhase(int phase) {
        this.phase = phase;
        this.lastProgress = -1;

        if (isActive()) {
            setFinished(true);
        }
    }
}
