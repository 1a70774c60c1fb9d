/*
 * Runs the ceiling game mode: setup sizes a grid from the base screen, creates every ball up front
 * in a BallSpawner buffer, and wires the HUD, background and callbacks to this object. Each
 * TickLayer tick pushes balls along the controller's current direction. The spawner ends the game
 * when it finds an occupied top cell, and update returns all grid balls to the buffer and resets
 * the HUD, collapser and background to level 1.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.popup.ResultPopup;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ArcadeGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background.ShapeBackground;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.ColumnCollapser;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.GravityGrid;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MovableBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.Tickable;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.TickLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.UpdateLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.achievements.AchievementManager;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.screens.MenuState;
import com.telleria.JellyBallsFree.settings.GameSettings;

/**
 * Game mode on a fixed grid of 37-unit cells. Balls come from a BallSpawner buffer, and a
 * ShapeBackground runs behind them.
 */
public class CeilingMode extends ResultPopup implements Tickable {

	ColumnCollapser collapser;

	public CeilingMode(Context context, GameStateManager stateManager,
			SharedPreferences preferences) {
		super(context, stateManager, preferences);
	}

	private int columnCount() {
		// E.g. a base width of 320 gives 8 columns; a partial cell is dropped.
		return (int) (GameStateManager.getBaseWidth() / 37.0F);
	}

	private int rowCount() {
		// 32 units at the top stay free; a base height of 480 gives 448/37, so 12 rows.
		return (int) ((GameStateManager.getBaseHeight() - 32.0F) / 37.0F);
	}

	private void applyGravity() {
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
	protected void restore(SharedPreferences preferences) {
		super.restore(preferences);	
		// Gravity is applied right after restoring, so restored balls are pushed along the saved
		// direction at once.
		applyGravity();
	}

	@Override	
	protected void onBallClicked(BaseGroupBall ball) {
		// scorePanel must be the CeilingHud created in setup.
		super.onBallClicked(ball);
		((CeilingHud)scorePanel).onBoardChanged();	
	}


	@Override
	protected void createObjects() {
		SpriteLibrary.load("data/pack_standard_game_play", "data/");
	}

	@Override
	public void tick() {
		applyGravity();
	}

	@Override
	public void dispose() {
		
	}

	@Override
	protected void setup() {
		super.setup();
		
		this.scoreCountdownOn = true;
		this.colourChangeOn = true;
		this.blackBonusOn = true;
		this.blackCountdownOn = true;
		this.rainbowBonusOn = true;
		this.rainbowCountdownOn = true;
		this.doubleBonusOn =  true;
		this.timeBonusOn = false;
		this.percentBonusOn = true;

		EventBus.getInstance().register(UpdateLayer.getInstance());
		EventBus.getInstance().register(TickLayer.getInstance());
		EventBus.getInstance().register(
				TimeIntervalPassListenersHolder.getInstance());
		TickLayer.addTickable(this);

		GameSettings settings = GameSettings.getInstance();

		
		// Difficulty 1, 2 and 3 map to modes 6, 7 and 8; any other value falls back to 6, and
		// AchievementManager gets the same mode.
		switch (settings.getDifficultyCeiling()) {
		case 1:
			gameMode = 6;
			AchievementManager.gameMode = gameMode;
			break;
		case 2:
			gameMode = 7;
			AchievementManager.gameMode = gameMode;
			break;
		case 3:
			gameMode = 8;
			AchievementManager.gameMode = gameMode;
			break;
			
		default:
			gameMode = 6;
			AchievementManager.gameMode = gameMode;
		}

		columns = columnCount();
		rows = rowCount();

		// This one array is shared by GravityGrid, BallSpawner, ColumnCollapser and every
		// MovableBall, so it must exist before they are built.
		grid = new GroupBall[columns][rows];
		gameController = new GravityGrid(grid, columns, rows);
		
		menuState = new MenuState();
		menuState.touchDown(2, new GoalMessageCallback(this));
		objectList.add(menuState);

		// one extra buffered cell beyond the grid size
		board = new BallSpawner(columns * rows + 1, grid, columns, rows, new EndGameCallback(this));
		background = new ShapeBackground(objectList);

		int level = GameSettings.toLevel(settings.getDifficultyCeiling());
		matchResolver = new MatchResolver();
		collapser = new ColumnCollapser(grid, columns, rows);

		// Built before the balls, which take scorePanel; its callbacks start the next level, apply
		// the board downward, clear the spawner's notice flag and ask whether the collapser is
		// idle.
		scorePanel = new CeilingHud(objectList,new StartNextLevelCallback(this), new ApplyDownCallback(this), new ResetSpawnCallback(this), 1 + 6, new PendingCondition(this), context);

		// Fills the buffer with columns × rows inactive balls parked at (-10, -10); the one after
		// the loop makes columns × rows + 1, matching the spawner's capacity.
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				GroupBall ball = new ArcadeGroupBall(level,
						-10, -10, new MovableBall(grid, columns, rows), board,
						gameController, matchResolver, scorePanel, stageRotator);
				ball.deactivate();
				board.addCell(ball);
				objectList.add(ball);
			}
		}

		GroupBall ball = new ArcadeGroupBall(level, -10, -10,
				new MovableBall(grid, columns, rows), board, gameController,
				matchResolver, scorePanel, stageRotator);
		ball.deactivate();
		board.addCell(ball);
		objectList.add(ball);
		scorePanel.render(objectList);
		stageRotator.reattachAll(objectList);

		GameEngine.addTouchListener(this);
		
		showPopup();
	}
	
	@Override
	public void update() {
		
		super.update();
		
		// Every ball still in the grid is paused, deactivated and returned to the buffer and its
		// cell cleared, so the next spawn starts from an empty board.
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				if(grid[x][y]!=null){
					grid[x][y].pauseAction();
					grid[x][y].deactivate();
					board.addCell(grid[x][y]);
					grid[x][y] = null;
			
				}
				
	
			}
		}
		
		Log.i("GameModeCeiling", "Resetuje");
		scorePanel.onShow();
		collapser.clearPending();
		
		// Level 1 re-picks every shape sprite and the first palette colour.
		background.setLevel(1);
	}

	@Override
	public boolean onTouchDown(float x, float y) {
		return false;
	}

	@Override
	public void onStartNextLevel() {
		
		// Advances the backdrop one level: new tint and speed, with sprites changing as shapes
		// wrap.
		background.nextLevel();
	}
}
