/*
 * Drives the device vibrator for the countdown clock: one 35 ms pulse when the time left is 10,
 * and a two-pulse pattern when it is 1. The vibrating flag keeps each of those values from buzzing
 * twice in a row.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import android.content.Context;
import android.os.Vibrator;

class ClockVibrator {

    final ContinousClock owner;
    private Vibrator vibrator;
    private boolean vibrating;
    /**
     * Android pattern form: wait 0 ms, buzz 35 ms, pause 150 ms, buzz 40 ms; the -1 repeat index
     * plays it once.
     */
    private final long[] pattern = {0, 35, 150, 40};

    ClockVibrator(ContinousClock owner, Context context) {
        this.owner = owner;
        this.vibrating = false;
        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
    }

    // vibrate shortly when value is 10, twice when is 1
    public void vibrateFor(int timeLeft) {
        if (timeLeft == 10 || timeLeft == 1) {
            if (!vibrating) {
                if (timeLeft == 10) vibrator.vibrate(35); // shortPulseValue=10
                else if (timeLeft == 1) vibrator.vibrate(pattern, -1); // longPulseValue=1 just twice
                // Set after a buzz so a repeated call with the same value stays silent; any other
                // value clears it.
                vibrating = true;
            }
        }
        else {
            vibrating = false;
        }
    }
}
