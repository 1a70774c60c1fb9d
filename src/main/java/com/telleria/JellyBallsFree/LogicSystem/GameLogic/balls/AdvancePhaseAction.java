/*
 * Callback that GroupBall hands out for phase 2. It sets subPhase to 1, counts and records the
 * ball in LevelStats, and starts the view's onTick effects. It then marks the ball finished and
 * starts finishDelay with 4 and the owner's finishAction.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;

class AdvancePhaseAction implements Callback {
    final GroupBall owner;

    AdvancePhaseAction(GroupBall ball) {
        owner = ball;
    }

    public void call() {
        owner.subPhase = 1;

        LevelStats.incrementTotal();
        LevelStats.record(owner.self);
        owner.ballView.onTick();

        owner.gravity.setFinished(false);
        owner.finished = true;
        owner.finishDelay.start(4, owner.finishAction);
    }
}
