package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.MenuCommand;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.EmptyCell;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.SwipeDetector;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelMap;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.NullMoveLogic;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.TickLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.Tickable;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.UpdateLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background.ShapeBackground;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.gravity.GravityController;
import com.telleria.JellyBallsFree.PreferenceIdCollection;
import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.screens.MenuState;
import com.telleria.JellyBallsFree.settings.GameSettings;

import java.lang.reflect.Array;

/**
 * Level mode: gravity moves the balls, and the level is won when no countable ball remains inside
 * the map area.
 */
public class LevelLogic extends GridLevel implements Tickable, Callback {
	
	public LevelLogic(Context context, GameStateManager stateManager, SharedPreferences preferences) {
		super(context, stateManager, preferences);
	}
		
	/**
	 * Fills cells outside the map bounds that are still null with EmptyCell variant 100.
	 * isAllCleared ignores that variant.
	 */
	private void fillEmptyCells(LevelMap map){
		int levelColumns = map.getWidth();
		int levelRows	= map.getHeight() - 1;
		for (int x = 0; x < columns; x++){
			for (int y = 0; y < rows; y++){
				if( (levelColumns <= x 
					|| levelRows < y) 
					&& grid[x][y] == null){
						EmptyCell emptyCell = new EmptyCell(x, y, 100);
						objectList.add(emptyCell);
						grid[x][y] = emptyCell;
					}
			}
		}
	}
	
	// returns number of balls to fit horizontally
	private int getColumnsCount(){
		// Each ball takes 37 units. Example: a width of 320 gives 320 / 37 = 8.6, which truncates
		// to 8 columns.
		return (int) (GameStateManager.getBaseWidth() / 37f);
	}
	
	// returns number of balls to fit vertically
	private int getRowsCount(){
		return (int) (GameStateManager.getBaseHeight() / 37f);
	}
	
	// apply the current gravity direction to the balls
	private void updateGravityDirection(){
		if(gameController.getDirection() == Direction.UP)
			gameController.pushUp();
		if(gameController.getDirection() == Direction.RIGHT)
			gameController.pushRight();
		if(gameController.getDirection() == Direction.DOWN)
			gameController.pushDown();
		if(gameController.getDirection() == Direction.LEFT)
			gameController.pushLeft();
	}
	
	// check if all balls are cleared
	private boolean isAllCleared(){
		// Only the map area is scanned. A ball left outside it does not block completion.
		int levelColumns = currentLevel.getWidth();
		int levelRows	= currentLevel.getHeight();
		
		for (int x = 0; x < levelColumns; x++){
			for (int y = 0; y < levelRows; y++){
				if (
						grid[x][y]!=null
						&& grid[x][y].getVariant() != 11
						&& grid[x][y].getVariant() != 8
						// we ignore empty cells
						&& grid[x][y].getVariant() < 100 
					){
					// Returns false at the first ball that is not variant 8 or 11 and is below
					// 100.
					return false;
				}
			}
		}	
		return true;
	}
	
	////// OVERRIDES //////

	/** Applies the gravity and refills the board. */
	@Override
	public void call() {
		updateGravityDirection();
		
		// apply the gravity
		board.apply(grid, columns, rows, gameController.getDirection());
		
	}
	
	/** Restore the saved level state */
	@Override
	protected void restore(SharedPreferences settings) {
		// read the saved level number
		int level = settings.getInt("panel_lvl_numb", 1);
		
		// load the current level
		LevelMap lvlToLoad = levelSelector.getGetAllLevel(level - 1);
		// The saved number counts from 1 and levelAt counts from 0, so the default 1 loads the
		// first level.
		loadLevel(lvlToLoad);
		
		scorePanel.restore(settings);
		
		background.setLevel(level);
		
		// The saved grid must be loaded before fillEmptyCells, which only fills cells still null.
		// Otherwise EmptyCells would take the places of saved balls.
		loadGrid(settings);
		
		fillEmptyCells(lvlToLoad);
		
		stageRotator.reattachAll(objectList);
		
		gameController.setListener(objectList);
	}
	
	/** Handle menu commands */
	@Override
	public void handleCommand(MenuCommand key) {
		super.handleCommand(key);

		if (key == MenuCommand.GiveUp){
			// Stores state 3 for the level given up and state 2 for the next one, then moves on.
			PreferenceIdCollection.addIdToPreference(context, "levels_state_get_all", scorePanel.getLevel(), 3, false);
			PreferenceIdCollection.addIdToPreference(context, "levels_state_get_all", scorePanel.getLevel() + 1, 2, false);
			onStartNextLevel();
		}
	}
	
	@Override
	public boolean onTouchUp(float x, float y) {
		return false;
	}
	
	/** Set up the board, controllers and panels */
	@Override
	protected void setup() {
		super.setup();
		// load the current level
		currentLevel = levelSelector.getGetAllLevel(levelsLoaded);
		// register update lists to the event bus
		EventBus.getInstance().register(UpdateLayer.getInstance());
		EventBus.getInstance().register(TickLayer.getInstance());
		EventBus.getInstance().register(TimeIntervalPassListenersHolder.getInstance());
		// Create and register tick functions for the scene
		TickLayer.addTickable(this);
		UpdateLayer.addUpdatable(this);
		
		GameSettings settings = GameSettings.getInstance();
		// number of columns that fit the screen width
		columns 	= getColumnsCount();
		// all rows but one
		rows		= getRowsCount() - 1;
		// The dimension order gives board[column][row], matching the indexing everywhere else.
		int[] size = {columns, rows};
		// create empty board buffer to be filled with data
		grid = (BaseGroupBall[][]) Array.newInstance(BaseGroupBall.class, size);
		// create menuState
		menuState = new MenuState();
		menuState.touchDown(2, new GoalMessageCallback(this));
		// add menuState as children to game object list
		objectList.add(menuState);
		// create NullMoveLogic and assign to field object
		board	= new NullMoveLogic(columns * rows);
		// game timer
		background = new ShapeBackground(objectList);
		
		// select input method from configuration
		if (settings.isLogicalManualGravity())
			gameController = new SwipeDetector(grid, columns, rows, settings.isGravityArrowsInLogical(), new SwipeCallback(this));
		else
		gameController = new GravityController(grid, columns, rows, settings.isGravityArrowsInLogical());
		((GravityController)gameController).addLights(objectList);
		
		// create match resolver and assign to `matchResolver` field object
		matchResolver = new MatchResolver();
		// load current level
		loadLevel(currentLevel);
		// add panel
		scorePanel = new UpperPanel(objectList);
		scorePanel.setLevel(currentLevel.getStartY());
		// add swipeDetector to the game
		stageRotator.reattachAll(objectList);
		GameEngine.addTouchListener(this);
	}

	@Override
	protected void createObjects(){
		SpriteLibrary.load("data/pack_bordered_game_play", "data/");
	}
	
	@Override
	protected String getLevelName() {
		return context.getString(R.string.goal_communicate_breake_all);
	}
	
	@Override
	public void dispose() {
		
	}

	@Override
	public void tick() {
		updateGravityDirection();
		
		// apply the gravity
		board.apply(grid, columns, rows, gameController.getDirection());
		
		// Checked after gravity so balls just dropped in count toward the result.
		if (isAllCleared())
			menuState.touchDown(1, new LevelCompleteCallback(this));
	}
}
