/*
 * Builds and runs the continuous (timed) ball game. setup fills a full grid with ArcadeGroupBall
 * objects, creates a gravity or swipe controller, the drop board, the score panel and its
 * listeners, and registers the game with the tick and update layers. Each tick, and each
 * Callback.call, pushes the controller in its current direction and lets the GravityDrop board
 * move the grid. update refills empty cells from the board, resets every ball's state and screen
 * position, and restarts the panel's score and clock. Level-ups reach the background through
 * onStartNextLevel.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ArcadeGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.SwipeDetector;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.gravity.GravityController;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.gravity.GravityDrop;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelMap;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MovableBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.TickLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.Tickable;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.UpdateLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background.ShapeBackground;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.popup.ResultPopup;
import com.telleria.JellyBallsFree.achievements.AchievementManager;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.screens.MenuState;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class ContinuousGame extends ResultPopup implements Tickable, Callback {
    public static LevelMap sharedState = null;

    public ContinuousGame(Context c, GameStateManager gsm, SharedPreferences prefs) {
        super(c, gsm, prefs);
    }

    // moves the gravity controller in its current direction
    private void steerPlayer() {
        // Each of the four directions gets its own push; any other direction value pushes nothing.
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
        // Does the same work as tick, so a callback trigger moves the board just as a tick does.
        steerPlayer();
        board.apply(grid, columns, rows, gameController.getDirection());
    }

    @Override
    protected void setup() {
        // Runs first; objectList, stageRotator and context used below are not declared in this
        // class.
        super.setup();
        GameSettings myGameSettings = GameSettings.getInstance();
        // Every bonus flag starts on; the difficulty test below then sets the time bonus and sets
        // percentBonusOn a second time.
        blackBonusOn = true;
        rainbowBonusOn = true;
        blackCountdownOn = true;
        doubleBonusOn = true;
        colourChangeOn = true;
        scoreCountdownOn = true;
        rainbowCountdownOn = true;
        percentBonusOn = true;

        // Difficulty 1 turns time and percent bonuses off; every other value turns both on.
        if (myGameSettings.getDifficultyContinuous() == 1) {
            timeBonusOn = false;
            percentBonusOn = false;
        } else {
            timeBonusOn = true;
            percentBonusOn = true;
        }

        // The layers are registered on the bus before this game registers with them.
        EventBus.getInstance().register(UpdateLayer.getInstance());
        EventBus.getInstance().register(TickLayer.getInstance());
        EventBus.getInstance().register(TimeIntervalPassListenersHolder.getInstance());

        // After this, the two layers drive tick and update for this game.
        TickLayer.addTickable(this);
        UpdateLayer.addUpdatable(this);

        // Difficulty 1, and any value not listed, gives mode 0; 2 gives 1; 3 gives 2.
        // AchievementManager gets the same mode.
        switch(myGameSettings.getDifficultyContinuous()){
            case 1:
                gameMode=0;
                AchievementManager.gameMode = gameMode;
                break;
            case 2:
                gameMode=1;
                AchievementManager.gameMode = gameMode;
                break;
            case 3:
                gameMode=2;
                AchievementManager.gameMode = gameMode;
                break;
           default:
                gameMode=0;
                AchievementManager.gameMode = gameMode;
                break;
        }

        columns = maxColumns();
        rows = maxRows();

        // Fill grid array with nulls (NOT empty arrays)
        grid = new BaseGroupBall[columns][rows];

        menuState = new MenuState();

        // The goal listener shows the continuous-mode goal message.
        menuState.touchDown(2, new ContinuousGoalListener(this));
        objectList.add(menuState);

        board = new GravityDrop(columns * rows);
        background = new ShapeBackground(objectList);

        // With manual gravity, a swipe detector steers, and its callback drops the selection.
        if (myGameSettings.isArcadeManualGravity()) {
            gameController = new SwipeDetector(grid, columns, rows, myGameSettings.isGravityArrowsInArcade(),
                    new ContinuousSwipeListener(this));
        } else {
            gameController = new GravityController(grid, columns, rows, myGameSettings.isGravityArrowsInArcade());
        }
        // Every ball is created with the level derived from the continuous difficulty.
        int level = GameSettings.toLevel(myGameSettings.getDifficultyContinuous());

        matchResolver = new MatchResolver();
        // The refresh listener moves the background on for each level gained; the reset listener
        // ends the game when the clock runs out.
        scorePanel = new ContinuousPanel(objectList, new ContinuousRefreshListener(this),new ContinuousResetListener(this), context);

        // One ball per cell, created at its own column and row, sharing the board, controller,
        // resolver, panel and stage rotator, and added to objectList.
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                final ArcadeGroupBall ball = new ArcadeGroupBall(level, column, row,
                        new MovableBall(grid, columns, rows), board, gameController, matchResolver,
                        scorePanel, stageRotator);
                grid[column][row] = ball;
                objectList.add(ball);
            }
        }
		
        ((GravityController) gameController).addArrows(objectList);

        // Objects enter objectList in this order: balls, arrows, panel pieces, lights, then the
        // stage rotator's items.
        scorePanel.render(objectList);

        ((GravityController) gameController).addLights(objectList);

        stageRotator.reattachAll(objectList);
        GameEngine.addTouchListener(this);

        // Shown last, once every object is in objectList.
        showPopup();
    }

    @Override
    public void update() {
        // The superclass update runs before the grid is reset.
        super.update();

        // Null cells are refilled from the drop. The second check covers takeCell returning null.
        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                if (grid[col][row] == null) {
                    grid[col][row] = board.takeCell();
                }
                if (grid[col][row] != null) {
                    // Each non-null ball is activated, has its bonuses cleared and its timer
                    // restarted, and is moved to its cell's coordinates, so a ball taken from the
                    // drop lands in the cell it fills.
                    grid[col][row].activate();
                    grid[col][row].clearBonuses();
                    ((GroupBall) grid[col][row]).restartTimer();
                    grid[col][row].setCell(col, row);
                    grid[col][row].setX(BaseGroupBall.columnToX(col));
                    grid[col][row].setY(BaseGroupBall.rowToY(row));
                    int variant = grid[col][row].getVariant();
                    if(variant == 6 || variant == 7) grid[col][row].setVariant(1); // variants 6 and 7 are reset to 1

                    grid[col][row].updateLabel();
                }
            }
        }
        // Once the grid is reset, onShow clears the score, re-arms the timeout and sets the clock
        // back to 40; the background goes back to level 1.
        scorePanel.onShow();
        background.setLevel(1);
    }

    @Override
    public void dispose() {

    }

    @Override
    protected void createObjects() {
        SpriteLibrary.load("data/pack_standard_game_play", "data/");
    }

    // called by the panel's refresh listener for each level gained
    @Override
    public void onStartNextLevel() {
        // Runs once per level gained, moving the background on one level each time.
        background.nextLevel();
    }

    // tick system
    @Override
    public void tick() {
        // Driven by TickLayer after setup registers the game; the push runs before board.apply,
        // which reads the direction after it.
        steerPlayer();
        board.apply(grid, columns, rows, gameController.getDirection());
    }
}
