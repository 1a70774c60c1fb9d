/*
 * Passes each call straight to the wrapped Callback; the panel uses it to give the clock its
 * timeout action.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ContinuousCallbackForwarder implements Callback {

    final ContinuousPanel owner;
    private final Callback callback;

    ContinuousCallbackForwarder(ContinuousPanel owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void call() {
        this.callback.call();
    }
}
