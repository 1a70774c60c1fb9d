/*
 * Ends a ball: cancels its paddle, deactivates it, then calls finish, which hands it to its
 * CellBuffer and Board.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class FinishAction implements Callback {
    final GroupBall owner;

    FinishAction(GroupBall ball) {
        owner = ball;
    }

    public void call() {
        owner.paddle.cancel();
        owner.deactivate();
        owner.finish();
    }
}
