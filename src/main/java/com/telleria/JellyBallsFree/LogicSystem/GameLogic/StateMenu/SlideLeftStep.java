/*
 * SlideStep on Y: advance subtracts stepY, and retreat adds a fresh stepY of 5 * progress + 0.2;
 * both apply alpha as brightness.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

class SlideLeftStep implements SlideStep {

    final SlideAnimator owner;

    SlideLeftStep(SlideAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void advance() {
        owner.body.setY(owner.getBodyY() - owner.stepY);
        owner.body.setBrightness(owner.alpha);
    }

    @Override
    public void retreat() {
        owner.stepY = 5 * owner.progress + 0.2f;
        owner.body.setY(owner.getBodyY() + owner.stepY);
        owner.body.setBrightness(owner.alpha);
    }
}
