package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameCallback;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ArcadeGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.SwipeDetector;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.gravity.GravityController;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.gravity.GravityDrop;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelMap;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.mechanics.MatchResolver;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.mechanics.MovableBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.mechanics.TickLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.mechanics.Tickable;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.mechanics.UpdateLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.timing.GameTimer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.base.ResultPopup;
import com.telleria.JellyBallsFree.achievements.AchievementManager;
import com.telleria.JellyBallsFree.graphics.SpriteLibrary;
import com.telleria.JellyBallsFree.menu.MenuState;
import com.telleria.JellyBallsFree.settings.GameSettings;

/**
 * Continuous mode: fills the grid with balls, steers gravity on tick and call, and refills empty
 * cells on update.
 */
public class ContinuousGame extends ResultPopup implements Tickable, GameCallback {
    public static LevelMap sharedState = null;

    public ContinuousGame(Context c, GameStateManager gsm, SharedPreferences prefs) {
        super(c, gsm, prefs);
    }

    // moves the gravity controller in its current direction
    private void steerPlayer() {
        if (gravityController.getDirection() == Direction.UP) {
            gravityController.moveUp();
        }
        if (gravityController.getDirection() == Direction.RIGHT) {
            gravityController.moveRight();
        }
        if (gravityController.getDirection() == Direction.DOWN) {
            gravityController.moveDown();
        }
        if (gravityController.getDirection() == Direction.LEFT) {
            gravityController.moveLeft();
        }
    }

    @Override
    public void call() {
        // Steering runs before the drop, so balls fall toward the direction as it stands after the
        // move.
        steerPlayer();
        gravityDrop.dropBalls(grid, columns, rows, gravityController.getDirection());
    }

    @Override
    protected void setup() {
        super.setup();
        GameSettings myGameSettings = GameSettings.getInstance();
        comboEnabled = true;
        hintShown = true;
        won = true;
        lost = true;
        paused = true;
        started = true;
        bonusEnabled = true;
        showTimer = true;

        // Difficulty 1 turns falling off and hides the timer; every other value turns both on.
        if (myGameSettings.getDifficultyContinuous() == 1) {
            fallingEnabled = false;
            showTimer = false;
        } else {
            fallingEnabled = true;
            showTimer = true;
        }

        // The layers are posted to the bus before this game registers with them.
        EventBus.getInstance().post(UpdateLayer.getInstance());
        EventBus.getInstance().post(TickLayer.getInstance());
        EventBus.getInstance().post(TimeIntervalPassListenersHolder.getInstance());

        TickLayer.addTickable(this);
        UpdateLayer.addUpdatable(this);

        // Difficulty 1, 2 and 3 map to modes 0, 1 and 2. Any other value falls back to mode 0, the
        // same as difficulty 1.
        switch(myGameSettings.getDifficultyContinuous()){
            case 1:
                mode=0;
                AchievementManager.gameMode = mode;
                break;
            case 2:
                mode=1;
                AchievementManager.gameMode = mode;
                break;
            case 3:
                mode=2;
                AchievementManager.gameMode = mode;
                break;
           default:
                mode=0;
                AchievementManager.gameMode = mode;
                break;
        }

        columns = levelColumns();
        rows = levelRows();

        // Fill grid array with nulls (NOT empty arrays)
        grid = new BaseGroupBall[columns][rows];

        menu = new MenuState();

        // The goal listener shows the continuous goal text when the menu fires it.
        menu.touchDown(2, new ContinuousGoalListener(this));
        objectList.add(menu);

        // The drop pool is sized to one entry per cell.
        gravityDrop = new GravityDrop(columns * rows);
        timer = new GameTimer(objectList);

        // With manual gravity, a swipe detector steers, and its callback completes the level.
        if (myGameSettings.isArcadeManualGravity()) {
            gravityController = new SwipeDetector(grid, columns, rows, myGameSettings.isGravityArrowsInArcade(),
                    new ContinuousLevelListener(this));
        } else {
            gravityController = new GravityController(grid, columns, rows, myGameSettings.isGravityArrowsInArcade());
        }
        // The difficulty is turned into a level once, and every ball below is built with it.
        int level = GameSettings.toLevel(myGameSettings.getDifficultyContinuous());

        matchResolver = new MatchResolver();
        panel = new ContinuousPanel(objectList, new ContinuousRefreshListener(this),new ContinuousResetListener(this), context);

        // The grid is indexed [column][row]. Every cell is filled and also added to objectList for
        // drawing and updates.
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                final ArcadeGroupBall ball = new ArcadeGroupBall(level, column, row,
                        new MovableBall(grid, columns, rows), gravityDrop, gravityController, matchResolver,
                        panel, inputTracker);
                grid[column][row] = ball;
                objectList.add(ball);
            }
        }
		
        ((GravityController) gravityController).addArrowsTo(objectList);

        // The panel is rendered after the arrows and before the lights, so it is layered between
        // them.
        panel.render(objectList);

        ((GravityController) gravityController).addLightsTo(objectList);

        inputTracker.addTo(objectList);
        GameEngine.addGameObject(this);

        // The popup is shown last, once every object exists.
        showPopup();
    }

    @Override
    public void update() {
        super.update();

        // Null cells are refilled from the drop. The second check covers spawnCell returning null.
        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                if (grid[col][row] == null) {
                    grid[col][row] = gravityDrop.spawnCell();
                }
                if (grid[col][row] != null) {
                    // Every ball is re-armed on each update: activated, bonuses cleared, timer
                    // restarted, and snapped to its cell position.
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
        panel.onShow();
        timer.advance(1);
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
        // Runs once per level gained, restarting the game timer each time.
        timer.start();
    }

    // tick system
    @Override
    public void tick() {
        // Same steps as call(): steer first, then drop toward the resulting direction.
        steerPlayer();
        gravityDrop.dropBalls(grid, columns, rows, gravityController.getDirection());
    }
}
