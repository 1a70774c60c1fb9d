/*
 * One axis and sign of SlideAnimator motion: advance heads to base, retreat to the start.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

public interface SlideStep {

    public void advance();
    public void retreat();
}
