/*
 * Runs the classic mode on a columns-by-rows grid of balls. setup() registers the update, tick and
 * interval layers with the event bus. It then builds the grid, gravity controller, move logic,
 * background, balls, HUD and menu state, and last the lose checker, whose EndListener leads
 * through finishWithScore() to the end-game dialog. tick() and call() take the same three steps:
 * push in the controller's current direction, let the move logic act on the grid in that
 * direction, and run the lose check. update() fills every empty cell and resets each ball's timer,
 * position, variant and label, then resets the HUD, background, collapser and stage rotator.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.screen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.SteeringDialogs;
import com.telleria.JellyBallsFree.LogicSystem.Callback;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ArcadeGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background.ShapeBackground;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2.HudPanel;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.ColumnCollapser;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.GravityGrid;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.LoseConditionChecker;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MovableBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.NullMoveLogic;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.TickLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.Tickable;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.UpdateLayer;
import com.telleria.JellyBallsFree.LogicSystem.text.stage.StageRotator;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.screens.MenuState;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class ClassicGameScreen extends AbstractGameMode implements Tickable, Callback {


    /**
     * Assigned at the end of setup(); tick() and call() use it on every step.
     */
    protected LoseConditionChecker loseChecker;
    /**
     * Its pending work is cleared on every update().
     */
    protected ColumnCollapser collapser;

    public ClassicGameScreen(Context context, GameStateManager gameStateManager, SharedPreferences preferences) {
        super(context, gameStateManager, preferences);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. The RefreshRunnable is
     * posted to the UI thread rather than run on the calling thread.
     */
    private void refreshOnUiThread() {
        ((Activity) context).runOnUiThread(new RefreshRunnable(this));
    }

    /**
     * getDirection() is read again before each test, so each check uses whatever the controller
     * reports at that moment. A direction other than these four pushes nothing.
     */
    private void applySwipe() {
        if (gameController.getDirection() == Direction.UP) {
            gameController.pushUp();
        }
        if (gameController.getDirection() == Direction.RIGHT) {
            gameController.pushRight();
        }
        if (gameController.getDirection() == Direction.DOWN) {
            gameController.pushDown();
        }
        if (gameController.getDirection() == Direction.LEFT) {
            gameController.pushLeft();
        }
    }

    @Override
    public void call() {

        applySwipe();
        // The move logic runs after the push and is given the same current direction.
        board.apply(grid, columns, rows, gameController.getDirection());
        loseChecker.update();
    }

    protected void showEndGame(final int score) {
        // The pending dialog is shown only while the window has focus. The classic end-game dialog
        // with the score is shown in either case.
        if (((JellyBallsAndroid) context).hasWindowFocus()) {
            ((JellyBallsAndroid) context).showPendingDialog();
        }
        SteeringDialogs.showClassicEndGame(score, ((Activity) context));
        refreshOnUiThread();
    }

    @Override
    protected void restore(SharedPreferences preferences) {
        // Each remaining ball is moved to the front of the object list, and its cell is emptied,
        // so the grid is empty when super.restore() runs.
        for(int c = 0; c < columns; c ++) {
            for(int r = 0; r < rows; r++) {
                if(grid[c][r] != null) {
                    objectList.addFront((grid[c][r]));
                    grid[c][r] = null;
                }
            }
        }
        super.restore(preferences);
    }

    @Override
    protected void setup() {
        super.setup();
        stageRotator = new StageRotator(objectList);

        // The three layer singletons go on the event bus before this screen adds itself to the
        // tick and update layers.
        EventBus.getInstance().register(UpdateLayer.getInstance());
        EventBus.getInstance().register(TickLayer.getInstance());
        EventBus.getInstance().register(TimeIntervalPassListenersHolder.getInstance());

        TickLayer.addTickable(this);
        UpdateLayer.addUpdatable(this);

        // columns and rows must be set before the grid is allocated; the grid is indexed
        // [column][row].
        columns = maxColumns();
        rows = maxRows();

        grid = new BaseGroupBall[columns][rows];
        gameController = new GravityGrid(grid, columns, rows);
        // Receives the cell count; for example, 6 columns and 8 rows give 48.
        board = new NullMoveLogic(columns * rows);
        background = new ShapeBackground(objectList);
        GameSettings gameSettings = GameSettings.getInstance();
        // Computed once for all initial balls; update() recomputes it for each ball it creates.
        int level = GameSettings.toLevelWith(gameSettings.getDifficultyGenerateClassic(), this);

        // game mode id follows the classic difficulty setting
        switch (gameSettings.getDifficultyGenerateClassic()) {
            case 1:
                gameMode = 12;
                break;
            case 2:
                gameMode = 13;
                break;
            case 3:
                gameMode = 14;
                break;
            // Values outside 1 to 3 fall back to 12, the same id as difficulty 1.
            default:
                gameMode = 12;
        }

        // matchResolver must exist before the loop below, because every ball takes it.
        matchResolver = new MatchResolver();
        for (int c = 0; c < columns; c++) {
            for (int r = 0; r < rows; r++) {
                // Each ball gets its own MovableBall over the shared grid. The move logic,
                // controller, match resolver and stage rotator are shared by all balls.
                ArcadeGroupBall ball = new ArcadeGroupBall(level, c, r, new MovableBall(grid, columns, rows), board, gameController, matchResolver, scorePanel, stageRotator);
                grid[c][r] = ball;
                objectList.add(ball);
            }
        }

        collapser = new ColumnCollapser(grid, columns, rows);
        // StartNextLevelListener forwards to onStartNextLevel(), and NoOpListener takes no action.
        scorePanel = new HudPanel(objectList, new StartNextLevelListener(this), new NoOpListener(this), context);
        menuState = new MenuState();
        // The GoalMessageListener shows getGoalText() through showSteeringInfo().
        menuState.touchDown(2, new GoalMessageListener(this));

        objectList.add(menuState);

        // Runs after the balls and the menu state have been added to the object list.
        stageRotator.reattachAll(objectList);
        // Created after the balls and the menu state. EndListener ends the game through
        // finishWithScore().
        this.loseChecker = new LoseConditionChecker().init(objectList, new EndListener(this), grid, columns, rows);

        // Registered last, once every field the step methods use has been assigned.
        GameEngine.addTouchListener(this);
    }

    @Override
    public void update() {
        super.update();
        for (int c = 0; c < columns; c++) {
            for (int r = 0; r < rows; r++) {
                // An empty cell first takes a ball from the move logic. Only when that also gives
                // null is a new ball built at the current difficulty level and added to the object
                // list.
                if (grid[c][r] == null) {
                    grid[c][r] = board.takeCell();
                }
                if (grid[c][r] == null) {
                    int level = GameSettings.toLevelWith(GameSettings.getInstance().getDifficultyGenerateClassic(), this);
                    grid[c][r] = new ArcadeGroupBall(level, c, r, new MovableBall(grid, columns, rows), board, gameController, matchResolver, scorePanel, stageRotator);
                    objectList.add(grid[c][r]);
                }
                if (grid[c][r] != null) {
                    grid[c][r].activate();
                    ((GroupBall) grid[c][r]).restartTimer();
                    grid[c][r].setCell(c, r);
                    // Position is recomputed from the cell, so each ball sits where its column and
                    // row say.
                    grid[c][r].setX(BaseGroupBall.columnToX(c));
                    grid[c][r].setY(BaseGroupBall.rowToY(r));

                    // Variants 6 and 7 become 1 before the label is redrawn; other variants are
                    // kept.
                    if (grid[c][r].getVariant() == 6 || grid[c][r].getVariant() == 7) {
                        grid[c][r].setVariant(1);
                    }
                    grid[c][r].updateLabel();

                }
            }
        }
        // The HUD is reset after the grid has been refilled.
        scorePanel.onShow();
        // Puts the background back to level 1 on every restart.
        background.setLevel(1);
        collapser.clearPending();
        stageRotator.reattachAll(objectList);
    }

    @Override
    public void dispose() {

    }

    @Override
    public void onStartNextLevel() {

    }

    @Override
    protected void createObjects() {
        SpriteLibrary.load("data/pack_bordered_game_play", "data/");
    }

    @Override
    public void tick() {
        applySwipe();
        board.apply(grid, columns, rows, gameController.getDirection());
        loseChecker.update();
    }

    protected void finishWithScore() {
        // Reached through EndListener; the score shown is the HUD's total.
        showEndGame(scorePanel.getTotalScore());
    }


    protected String getGoalText() {
        // Read by GoalMessageListener when the menu state triggers it.
        return context.getString(R.string.goal_communicate_generate_classic);
    }
}
