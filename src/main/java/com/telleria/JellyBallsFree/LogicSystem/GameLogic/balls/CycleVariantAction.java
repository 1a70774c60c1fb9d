/*
 * Colour-change callback. It activates and relabels the owner's inner counter, steps the variant
 * to the next colour in the 1 to 5 cycle that ballTypeCount allows, and updates the sprite to
 * match.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class CycleVariantAction implements Callback {
    final GroupBall owner;

    CycleVariantAction(GroupBall ball) {
        owner = ball;
    }

    public void call() {
        owner.state.activate();
        owner.state.refreshLabel();

        // The cycle wraps to 1 after the highest allowed colour, so with ballTypeCount 3 variant 3
        // becomes 1. Variants outside 1 to 5, such as 6 or 7, stay unchanged.
        if (owner.variant == 1) {
            owner.variant = 2;
        }
        else if(owner.variant == 2) {
            owner.variant = 3;
        }
        else if(owner.variant == 3) {
            if(GroupBall.ballTypeCount>3) {
                owner.variant = 4;
            } else {
                owner.variant = 1;
            }
        }
        else if(owner.variant == 4) {
            if(GroupBall.ballTypeCount>4) {
                owner.variant = 5;
            } else {
                owner.variant = 1;
            }
        }
        else if(owner.variant == 5) {
            owner.variant = 1;
        }

        owner.ballView.setText(owner.getImageName(owner.variant));
    }
}
