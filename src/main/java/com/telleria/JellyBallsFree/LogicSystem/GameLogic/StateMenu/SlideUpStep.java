/*
 * SlideStep on X: advance subtracts stepX, and retreat adds a fresh stepX of 5 * progress + 0.2;
 * both apply alpha as brightness.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

class SlideUpStep implements SlideStep {

    final SlideAnimator owner;

    SlideUpStep(SlideAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void advance() {
        owner.body.setX(owner.getBodyX() - owner.stepX);
        owner.body.setBrightness(owner.alpha);
    }

    @Override
    public void retreat() {
        owner.stepX = 5 * owner.progress + 0.2f;
        owner.body.setX(owner.getBodyX() + owner.stepX);
        owner.body.setBrightness(owner.alpha);
    }
}
