/*
 * Phase 1 callback: counts and records the ball in LevelStats, then sets phase 1 and switches the
 * view to stage 1.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;

class FirstPhaseAction implements Callback {
    final GroupBall owner;

    FirstPhaseAction(GroupBall ball) {
        owner = ball;
    }

    public void call() {
        LevelStats.incrementTotal();
        LevelStats.record(owner.self);

        owner.phase = 1;
        owner.ballView.setStage(1);
    }
}
