/*
 * Callback that ArcadeGroupBall attaches to its counter for pending bonuses. It runs the ball's
 * phase 2 match resolution and places the StageRotator's current entry at the ball's x plus 15 and
 * its y. It fills that entry with the panel's score gain, header and footer, advances the rotator,
 * updates the panel and resets LevelStats.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;
import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;
import com.telleria.JellyBallsFree.LogicSystem.text.stage.StageRotator;

class ScoreAction implements Callback {
    final ArcadeGroupBall arcade;
    private final StageRotator display;
    private final GamePanel gamePanel;

    ScoreAction(ArcadeGroupBall ball, StageRotator display2, GamePanel gamePanel2) {
        arcade = ball;
        display = display2;
        gamePanel = gamePanel2;
    }

    public void call() {
        arcade.triggerAction(2);
        display.offsetCurrent(arcade.getX()+15);

        display.scrollCurrent(arcade.getY());
        display.setupCurrent(Integer.toString(this.gamePanel.getScoreGain()), gamePanel.getHeaderText(), gamePanel.getFooterText());

        display.advance();
        this.gamePanel.update();
        LevelStats.reset();
    }
}
