/*
 * Scores the continuous mode and turns its time bonuses into clock time. Each tick adds scoreGain,
 * built from LevelStats counts, to totalScore and, when a clock was given, adds the time reward to
 * it. Level targets add up: reaching level n needs the sum of triangular(timeForLevel(i)) for i
 * from 1 to n, and resetLevel climbs levels until the total is below the next target.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import android.content.Context;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;
import com.telleria.JellyBallsFree.LogicSystem.panel.ScoreManager;

public class ContinuousLevelProgress extends ScoreManager {
    ContinousClock clock;
    private Context context;
    private boolean active;

    public ContinuousLevelProgress(ContinousClock clock, Context context) {
        // A null clock leaves active false, so tick still scores but never adds time.
        if (clock != null) {
            this.clock = clock;
            this.context = context;
            active = true;
        } else {
            active = false;
        }
    }

    // sum of the triangular costs of all levels up to the given one
    private int totalTimeForLevel(int level) {
        // Level 0 gives 0; each level adds the triangular value of its own time.
        int result = 0;
        for (int i = 1; i <= level; i++) {
            result += triangular(timeForLevel(i));
        }
        return result;
    }

    private void updateLevelCost(int level) {
        targetScore = totalTimeForLevel(level);
    }

    public static float getBonusFactor() {
        // Example: a total of 50 gives 0.4 * 0.5 = 0.2.
        return 0.4f * (LevelStats.getTotal() / 100.0f);
    }

    private void updatePreviousCost(int level) {
        startScore = totalTimeForLevel(level - 1);
    }

    private int computeBonus() {
        // The span of the current level is the base, so the same percent bonuses give more points
        // in later, wider levels.
        int previousLevelCost = targetScore - startScore;
        float percentBonuses = LevelStats.getPercentBonusCount();
        return (int) (previousLevelCost * getBonusFactor() * percentBonuses);
    }

    private static int computeTimeReward() {
        int reward;
        final int total = LevelStats.getTotal();
        final int timeBonuses = LevelStats.getTimeBonusCount();
        // Integer division: total 9 and timeBonuses 1 give (9 / 4) * 2 * 1 = 4. Results are capped at 40.
        reward = (total / 4) * 2 * timeBonuses;
        if(reward <= 40) return reward;
        else return 40;
    }

    protected int timeForLevel(int level) {
        // Level 1 gives 28 and level 5 gives 40; the float result is truncated.
        return (int) (level * 3.0f + 25.0f);
    }

    @Override
    public void tick() {
        totalScore += scoreGain();
        if (active) {
            int timeBonus = computeTimeReward();
            if (timeBonus > 0) {
                clock.addTime(timeBonus); // time added here
            }
        }
    }

    @Override
    public int scoreGain() {
        // The double bonus adds one more copy of the base per double bonus counted, then the
        // percent bonus is added.
        int a = triangular(LevelStats.getTotal());
        int b = a * LevelStats.getDoubleBonusCount();
        int c = computeBonus();
        a = a + b + c;
        return a;
    }

    @Override
    public void resetLevel() {
        // After the loop, targetScore is above totalScore and startScore is the previous level's
        // cumulative cost, so the progress fraction covers only the current level.
        while (totalScore >= targetScore) {
            level++;
            updateLevelCost(level);
            updatePreviousCost(level);
        }
    }

    @Override
    public String headerText() {
        int timebonus = computeTimeReward();
        if (timebonus > 0){
            return "+" + timebonus + "time";
        }
        return "";
    }

    @Override
    public String footerText() {
        if (LevelStats.getPercentBonusCount() > 0) {
            // Example: a factor of 0.2 becomes 20, times the percent bonus count, shown as a percent.
            return "+" + Integer.toString(LevelStats.getPercentBonusCount() * (int) (getBonusFactor() * 100)) + "%lvl";
        }
        return "";
    }
}
