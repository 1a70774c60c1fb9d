/*
 * Callback that builds the classical-mode goal message from two string resources placed around the
 * current level's move count, then shows it through the game's showSteeringInfo.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.R;

class ClassicalGoalNotifier implements Callback
{
    final ClassicalGame game;

    ClassicalGoalNotifier(ClassicalGame game)
    {
        this.game = game;
    }

    @Override
    public void call()
    {
        // Joins head, a space, the count from getMoves, a space and tail, so a level with 12 moves
        // yields head + " 12 " + tail.
        String message = game.context.getString(R.string.goal_communicate_classical_head)
                + " "
                + this.game.currentLevel.getMoves()
                + " "
                + game.context.getString(R.string.goal_communicate_classical_tail);
        game.showSteeringInfo(message, false);
    }
}
