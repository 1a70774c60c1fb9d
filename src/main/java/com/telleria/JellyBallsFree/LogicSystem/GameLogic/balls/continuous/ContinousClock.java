/*
 * Counts down the continuous-mode time limit, showing the count in a text label and changing its
 * tick rate and label colour with how much time is left. The constructor registers the clock with
 * TimeIntervalPassListenersHolder, and onTick decrements only once more than tickDelay ms have
 * passed since the last decrement. Each decrement refreshes the delay and colour, pulses the clock
 * image below 7, lets ClockVibrator buzz at 10 and 1, and fires the timeout callback once the
 * count drops below zero. addTime, setTimeLeft and restoreState change the count from outside, and
 * saveState and restoreState keep it under one preferences key.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.PulsingImage;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TickListener;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;

public class ContinousClock implements TickListener {
    protected PulsingImage clockView;
    private Callback listener; // called once when the clock reaches zero
    private TextLine label;
    /**
     * Keeps the timeout callback to one call; only resetWarning clears it.
     */
    private boolean timeoutFired;
    /**
     * Time of the last decrement, or of construction; onTick measures the wait from here.
     */
    private long lastTickMillis;
    private int timeLeft;
    private int tickDelay;
    private ClockVibrator vibrator;

    /**
     * Also the fallback in restoreState when nothing has been saved.
     */
    private final int initialTime = 40;
    private final int slowestInterval = 1400;
    private final int slowInterval = 1150;
    private final int normalInterval = 900;
    private final int fastInterval = 700;
    private final int fasterInterval = 400;
    private final int fastestInterval = 200;
    private final int lowThreshold = 3;
    private final int criticalThreshold = 7;
    private final int fastThreshold = 55;
    private final int fasterThreshold = 56;
    private final int fastestThreshold = 75;
    private final int shortPulseValue = 10;
    private final int longPulseValue = 1;

    public ContinousClock(TextLine label, Callback listener, PulsingImage clockView, Context context) {
        this.clockView = clockView;
        this.listener = listener;
        this.label = label;
        timeoutFired = false;
        lastTickMillis = System.currentTimeMillis();
        timeLeft = initialTime;
        tickDelay = normalInterval;
        vibrator = new ClockVibrator(this,context);
        label.setText(Integer.toString(timeLeft));
        TimeIntervalPassListenersHolder.addListener(this);
    }

    /**
     * Example: 0 becomes -1, the label shows 0 and the listener runs; -1 becomes -2, the label
     * shows 0 again with no call. The count keeps going negative after that.
     */
    private void tick() {
        timeLeft--;
        lastTickMillis = System.currentTimeMillis();
        if (timeLeft > -1) {
            label.setText(Integer.toString(timeLeft));
        } else {
            label.setText("0");
            if (!timeoutFired) {
                listener.call();
                timeoutFired = true;
            }
        }
    }

    private void updateTickDelay() {
        // Bands by time left: above 75 ticks every 200 ms, 57 to 75 every 400 ms, exactly 56 every
        // 700 ms, below 3 every 1400 ms, 3 to 6 every 1150 ms, otherwise 900 ms.
        if (timeLeft > fastestThreshold) {
            tickDelay = fastestInterval;
            label.setColorStyle(3);
        } else if (timeLeft > fasterThreshold) {
            tickDelay = fasterInterval;
            label.setColorStyle(4);
        } else if (timeLeft > fastThreshold) {
            tickDelay = fastInterval;
            label.setColorStyle(1);
        } else if (timeLeft < lowThreshold) {
            tickDelay = slowestInterval;
            label.setColorStyle(2);
        } else if (timeLeft < criticalThreshold) {
            tickDelay = slowInterval;
            label.setColorStyle(2);
        } else {
            tickDelay = normalInterval;
            label.setColorStyle(1);
        }
    }

    /**
     * Runs after every decrement, so the pulse is restarted each time while the count is below 7,
     * negative values included.
     */
    private void warnIfLow() {
        if (timeLeft < criticalThreshold) {
            clockView.startPulse();
        }
    }

    // called on each tick once registered with TimeIntervalPassListenersHolder
    @Override
    public void onTick() {
        long now = System.currentTimeMillis();

        // Strict test: with a 900 ms delay, a call at 900 ms waits and a call at 901 ms
        // decrements. Decrements can only happen as often as onTick is called.
        if (now - lastTickMillis > tickDelay) {
            tick();
            updateTickDelay();
            warnIfLow();
            // Called after tick so the vibrator sees the new count.
            vibrator.vibrateFor(timeLeft);
        }
    }

    /**
     * lastTickMillis is left alone, so the next decrement keeps the old schedule; the clock image
     * pulses for any bonus.
     */
    public void addTime(int timeBonus) {
        timeLeft += timeBonus;
        label.setText(Integer.toString(timeLeft));
        updateTickDelay();
        clockView.startPulse();
    }

    public void saveState(SharedPreferences.Editor editor) {
        editor.putInt("ContinousClock_clock_time_left", timeLeft);
    }

    public void restoreState(SharedPreferences prefs) {
        // tickDelay is not recomputed here, so the previous band holds until the next decrement.
        timeLeft = prefs.getInt("ContinousClock_clock_time_left", initialTime);
        label.setText(Integer.toString(timeLeft));
    }

    public void resetWarning() {
        timeoutFired = false;
    }

    /**
     * Unlike addTime this does not pulse the image; unlike restoreState it recomputes the delay
     * and colour.
     */
    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
        label.setText(Integer.toString(timeLeft));
        updateTickDelay();
    }
}
