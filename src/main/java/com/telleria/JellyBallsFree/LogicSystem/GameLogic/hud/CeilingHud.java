/*
 * Drives the ceiling mode's top panel. The constructor builds the background, progress bar, frame,
 * score label, level label and clock, then hands the drop callbacks and drop count to a
 * CeilingDropTimer. Each update() ticks the score holder and redraws the score. When a level is
 * complete, it also moves the level label and bar on, retunes the drop interval and fires the
 * level-up callback. Progress is the fraction of the way from the level's start score to its
 * target score. save() and restore() persist both the panel and the timer, and onShow() resets
 * both before a new game.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Condition;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.icon.HintIcon;
import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;
import com.telleria.JellyBallsFree.LogicSystem.panel.ProgressBar;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;

/**
 * Top panel of the ceiling mode. It shows the score, the level and the progress toward the level's
 * target score, and passes board events on to a CeilingDropTimer.
 */
public class CeilingHud extends GamePanel {

    TextLine scoreLabel;
    ProgressBar progressBar;

    ImageActor upperPanel;
    ImageActor upperPanelBackground;
    ImageActor upperPanelClock;
    HintIcon levelLabel;
    CeilingDropTimer dropTimer;


    Callback levelUpListener;


    /**
     * onDrop, onReady, dropCount and canDrop are only passed through to the CeilingDropTimer;
     * levelUpListener is kept and called from update().
     */
    public CeilingHud(GameObjectList gameObjectList, Callback levelUpListener, Callback onDrop, Callback onReady, int dropCount, Condition canDrop, Context context) {
        super(new CeilingLevelProgress(null, context), gameObjectList);
        scores.resetLevel();
        this.levelUpListener = levelUpListener;
        // level starts at 1 here, while update() and onShow() later take it from
        // scores.getLevel().
        level = 1;


        // Objects are added in the same order that render() re-adds them: background, bar, frame,
        // score, level, clock, then the timer label.
        upperPanelBackground = new ImageActor("upper-panel-background", 82, GameStateManager.getBaseHeight() - 25);
        gameObjectList.add(upperPanelBackground);

        // The ProgressBar receives the list itself, so it is not added with gameObjectList.add()
        // here.
        progressBar = new ProgressBar(gameObjectList, -120, GameStateManager.getBaseHeight() - 24, 200);

        upperPanel = new ImageActor("upper-panel", 0, GameStateManager.getBaseHeight() - 32);

        gameObjectList.add(upperPanel);

        scoreLabel = new TextLine();
        scoreLabel.setY(GameStateManager.getBaseHeight() - 24);
        scoreLabel.setX(185);
        scoreLabel.setText(Integer.toString(scores.getTotalScore()));
        gameObjectList.add(scoreLabel);

        levelLabel = new HintIcon();
        levelLabel.setY(GameStateManager.getBaseHeight() - 24);
        levelLabel.setX(GameStateManager.getBaseWidth() - 20);
        levelLabel.setText(Integer.toString(level));
        levelLabel.setMirrored(true);
        gameObjectList.add(levelLabel);

        upperPanelClock = new ImageActor("upper-panel-clock", 1, GameStateManager.getBaseHeight() - 32);
        gameObjectList.add(upperPanelClock);


        dropTimer = new CeilingDropTimer(gameObjectList, onDrop, onReady, dropCount, canDrop);
    }

    @Override
    public void update() {
        // Ticking first means the label, the level check and the progress fraction below all see
        // the score after this tick.
        scores.tick();
        scoreLabel.setText(Integer.toString(scores.getTotalScore()));
        if (scores.isLevelComplete()) {
            // prevLevel is kept because level is re-read after resetLevel(). For example, if level
            // is 3 and getLevel() then returns 5, the drop interval is recalculated with (5, 3)
            // and the listener fires twice. If the level did not rise, the loop runs zero times.
            int prevLevel = level;
            scores.resetLevel();
            level = scores.getLevel();
            levelLabel.setText(Integer.toString(level));
            levelLabel.pulse();
            progressBar.reset();

            dropTimer.recalcDropInterval(level, prevLevel);

            // notify once for every level gained since the previous update
            for (int lev = prevLevel + 1; lev <= level; lev++) {
                levelUpListener.call();
            }
        }
        // The float cast keeps the division from truncating. For example, start 1000, target 1500
        // and total 1250 give 250 / 500 = 0.5. A target equal to the start score yields a float
        // infinity or NaN rather than an exception.
        float progress = (scores.getTotalScore() - scores.getStartScore()) / (float) (scores.getTargetScore() - scores.getStartScore());
        progressBar.setFraction(progress);
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        // The panel is saved first and the drop timer second.
        super.save(editor);
        dropTimer.save(editor);
    }

    @Override
    public void restore(SharedPreferences preferences) {
        // The drop timer is restored before the panel, the reverse of the order in save().
        dropTimer.restore(preferences);
        super.restore(preferences);
    }

    @Override
    public void render(GameObjectList gameObjectList) {
        gameObjectList.addFront(upperPanelBackground);
        gameObjectList.add(upperPanelBackground);

        progressBar.attachTo(gameObjectList);

        gameObjectList.addFront(upperPanel);
        gameObjectList.add(upperPanel);

        gameObjectList.addFront(scoreLabel);
        gameObjectList.add(scoreLabel);

        gameObjectList.addFront(levelLabel);
        gameObjectList.add(levelLabel);

        gameObjectList.addFront(upperPanelClock);
        gameObjectList.add(upperPanelClock);

        gameObjectList.addFront(dropTimer.label);
        gameObjectList.add(dropTimer.label);
    }

    @Override
    protected void refresh() {
        scoreLabel.setText(Integer.toString(scores.getTotalScore()));
        levelLabel.setText(Integer.toString(level));
        progressBar.reset();

        float progress = (scores.getTotalScore() - scores.getStartScore()) / (float) (scores.getTargetScore() - scores.getStartScore());
        progressBar.setFraction(progress);

    }

    @Override
    public void onShow() {
        scores.resetAll();
        dropTimer.reset();

        level = scores.getLevel();
        refresh();
    }

    /**
     * Only forwards to the drop timer's bump(); no panel state changes.
     */
    public void onBoardChanged() {
        dropTimer.bump();
    }
}
