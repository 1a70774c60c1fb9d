/*
 * A task that TaskScheduler runs on each pass while canRun returns true.
 */
package com.telleria.JellyBallsFree.LogicSystem;

public interface ConditionalTask {
    boolean canRun();
    void run();
}
