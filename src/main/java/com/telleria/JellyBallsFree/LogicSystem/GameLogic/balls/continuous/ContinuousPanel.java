/*
 * Builds and drives the continuous-mode HUD. The constructor adds the panel images, progress bar,
 * labels, level icon and clock to the object list and installs ContinuousLevelProgress as the
 * score manager. update ticks the scores and, when a level is complete, climbs to the new level,
 * gives the clock extra time, pulses the level icon, resets the bar and calls the level-up
 * listener once per level gained. render adds the same pieces to a given list, and onShow restarts
 * score, timeout and time.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.PulsingImage;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.icon.HintIcon;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;
import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;
import com.telleria.JellyBallsFree.LogicSystem.panel.ProgressBar;

/**
 * Continuous-mode HUD: progress bar, total score, level number and a countdown clock shown in
 * timeLabel.
 */
public class ContinuousPanel extends GamePanel {
    protected TextLine timeLabel;
    protected PulsingImage clockView;
    protected ContinousClock clock;
    TextLine scoreLabel;

    ProgressBar progressBar;
    Callback levelUpListener;
    ImageActor panel;
    ImageActor panelBackground;
    HintIcon hintIcon;

    public ContinuousPanel(GameObjectList l, Callback levelUpListener, Callback resetListener, Context context) {
        super(null, l);
        super.level = 1;
        this.levelUpListener = levelUpListener;

        panelBackground = new ImageActor("upper-panel-background",82.0f,GameStateManager.getBaseHeight()-25.0f);

        l.add(panelBackground);

        progressBar = new ProgressBar(l,-120.0f,GameStateManager.getBaseHeight()-24.0f,200.0f);

        panel = new ImageActor("upper-panel", 0.0f,GameStateManager.getBaseHeight()-32.0f);

        l.add(panel);

        // level left lable
        timeLabel=new TextLine();

        timeLabel.setAlignment(2);
        timeLabel.setY(GameStateManager.getBaseHeight()-24.0f);
        timeLabel.setX(35.0f);
        l.add(timeLabel);

        clockView = new PulsingImage("upper-panel-clock",1.0f,GameStateManager.getBaseHeight()-32.0f);
        clockView.setMirrored(true);

        l.add(clockView);

        // The clock writes its countdown into timeLabel. On timeout it resets the game through
        // the forwarder.
        clock = new ContinousClock(timeLabel, new ContinuousCallbackForwarder(this, resetListener),clockView, context);
        // Sets the count to 40 and picks its tick delay and colour; the clock constructor has
        // already registered it for ticks.
        clock.setTimeLeft(40);
        super.scores = new ContinuousLevelProgress(clock, context);
        // Brings the score manager's level in line with its starting score before the labels read
        // it.
        super.scores.resetLevel();

        // total score of all points

        scoreLabel = new TextLine();
        scoreLabel.setY(GameStateManager.getBaseHeight()-24.0f);
        scoreLabel.setX(185.0f);

        scoreLabel.setText(Integer.toString(super.scores.getTotalScore()));
        l.add(scoreLabel);

        hintIcon = new HintIcon();
        hintIcon.setY(GameStateManager.getBaseHeight()-24.0f);
        hintIcon.setX(GameStateManager.getBaseWidth()-15.0f);
        hintIcon.setText(Integer.toString(super.level));
        l.add(hintIcon);
    }

    @Override
    public void update() {
        scores.tick();
        scoreLabel.setText(Integer.toString(scores.getTotalScore()));
        if (scores.isLevelComplete()) {
            // Captured before resetLevel so the bonus and the listener calls cover every level
            // crossed in one update.
            int previousLevel = super.level;
            scores.resetLevel();
            super.level = scores.getLevel();
            // time bonus for the levels gained
           int b = 35 * (super.level - previousLevel) + (int)(super.level/4);
            clock.addTime(b);
            Log.i("PanelContinous","For reach from lvl: " + previousLevel + " to lvl: " + super.level + " add " + b + " time");
            hintIcon.setText(Integer.toString(super.level));
            hintIcon.pulse();

            progressBar.reset();

            // notify the listener once for each level gained
            for (int i = previousLevel + 1; i <= super.level; i++) levelUpListener.call();
        }

        // float -> calculate fraction to make fill of progress bar in fraction of target
        float fraction = (float) (scores.getTotalScore() - scores.getStartScore()) / (float)(scores.getTargetScore() - scores.getStartScore());
        progressBar.setFraction(fraction);
    }

    @Override
    public void save(SharedPreferences.Editor editor){
        super.save(editor);
        clock.saveState(editor);
    }

    @Override
    public void restore(SharedPreferences prefs){
        // Reads the clock's own key, then lets the superclass restore its state.
        clock.restoreState(prefs);
        super.restore(prefs);
    }

    @Override
    public void render(GameObjectList l) {
            // Each piece goes through addFront and then add, in this order: background, bar,
            // panel, score, level icon, time, clock image.
            l.addFront(panelBackground);
            l.add(panelBackground);

        progressBar.attachTo(l);

        l.addFront(panel);
        l.add(panel);

        l.addFront(scoreLabel);
        l.add(scoreLabel);

        l.addFront(hintIcon);
        l.add(hintIcon);

        l.addFront(timeLabel);
        l.add(timeLabel);

        l.addFront(clockView);
        l.add(clockView);
    }

    @Override
    protected void refresh() {
        // Redraws from the current scores without ticking them; onShow uses it after a reset.
        scoreLabel.setText(Integer.toString(scores.getTotalScore()));
        hintIcon.setText(Integer.toString(super.level));

        progressBar.reset();
        float fraction = (float) (scores.getTotalScore() - scores.getStartScore()) / (float)(scores.getTargetScore() - scores.getStartScore());
        progressBar.setFraction(fraction);
    }

    @Override
    public void onShow() {
        // Scores are reset first so the level read below is the reset one; the timeout is re-armed
        // before the time goes back to 40, so the next run can time out again.
        scores.resetAll();
        clock.resetWarning();
        clock.setTimeLeft(40);
        super.level = scores.getLevel();
        refresh();
    }
}
