/*
 * Ceiling-mode level progress: reuses ContinuousLevelProgress, overriding only timeForLevel.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import android.content.Context;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous.ContinousClock;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous.ContinuousLevelProgress;

public class CeilingLevelProgress extends ContinuousLevelProgress {
    public CeilingLevelProgress(ContinousClock clock, Context context) {
        super(clock, context);
    }

    @Override
    protected int timeForLevel(int level) {
        // The cast truncates: level 1 gives 28/5 = 5.6, so 5; level 5 gives 60/5 = 12.
        return (int) ((level * 8 + 20.0F) / 5.0F);
    }
}
