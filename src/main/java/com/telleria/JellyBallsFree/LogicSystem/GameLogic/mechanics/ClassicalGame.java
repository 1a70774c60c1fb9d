/*
 * Runs a classical level on a ball grid. setup sizes the grid from the base screen size and builds
 * the gravity controller, board logic, background, score panel, menu state and lose checker. It
 * then registers the game with both TickLayer and UpdateLayer, so each event either layer accepts
 * runs one step: push the controller in its current direction, apply the board and check for a
 * loss. Small callback classes lead back into the game to show the goal text, handle a win across
 * a touch down and up, and show the lose text. restore rebuilds a level from saved preferences.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.LogicSystem.Callback;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background.ShapeBackground;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelMap;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.MenuCommand;
import com.telleria.JellyBallsFree.LogicSystem.panel.UpperPanel;
import com.telleria.JellyBallsFree.PreferenceIdCollection;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.screens.MenuState;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;

public class ClassicalGame extends GridLevel implements Tickable,Callback{

	protected ColumnCollapser collapser;

	protected LoseConditionChecker loseChecker;
	
	public ClassicalGame(Context context, GameStateManager stateManager, SharedPreferences prefs) {
		super(context, stateManager, prefs);
	}
	
	/**
	 * Each check reads getDirection again and they are not an else chain, so a push that changes
	 * the direction can let a later check run in the same call.
	 */
	private void steer() {

		if (gameController.getDirection()==Direction.UP) {
			gameController.pushUp();
		}

		if (gameController.getDirection()==Direction.RIGHT) {
			gameController.pushRight();
		}
		
		if (gameController.getDirection()==Direction.DOWN) {
			gameController.pushDown();
		}
		if (gameController.getDirection()==Direction.LEFT) {
			gameController.pushLeft();
		}
		
	}
	
	
	/**
	 * This is the same step as tick. It runs when UpdateLayer dispatches, because setup registers
	 * the game as an updatable.
	 */
	@Override
	public void call() {
		steer();
		board.apply(grid, columns, rows, gameController.getDirection());
		loseChecker.update();
	}

	@Override
	protected void restore(SharedPreferences prefs) {
		// The saved number is 1-based and defaults to 1. A saved 3 loads classical index 2.
		int levelNumber = prefs.getInt("panel_lvl_numb", 1);
		loadLevel(levelSelector.getClassicalLevel(levelNumber-1));
		scorePanel.restore(prefs);
		background.setLevel(scorePanel.getLevel());
		loadGrid(prefs);
		// loadLevel has already registered a StatusNotifier under key 2, because menuState exists
		// here. This then registers a ClassicalGoalNotifier under the same key.
		menuState.touchDown(2, new ClassicalGoalNotifier(this));
		stageRotator.reattachAll(objectList);
		gameController.setListener(objectList);
	}
	
	@Override
	protected void loadLevel(LevelMap level) {
		super.loadLevel(level);
		if (menuState!=null) {
			menuState.touchDown(2, new StatusNotifier(this));
		}
	}
	
	@Override
	protected void onBallClicked(BaseGroupBall ball) {

		ball.triggerAction(2);
		scorePanel.update();		
		LevelStats.reset();
	}

	@Override
	public void handleCommand(MenuCommand command) {
		super.handleCommand(command);
		// Writes 3 for the current level number and 2 for the next in the classical level state,
		// then moves on as after a win.
		if (command==MenuCommand.GiveUp) {
			PreferenceIdCollection.addIdToPreference(context, "levels_state_classical", scorePanel.getLevel(), 3, false);
			PreferenceIdCollection.addIdToPreference(context, "levels_state_classical", scorePanel.getLevel()+1, 2, false);
			onStartNextLevel();
		}
	}	
	
	@Override
	public boolean onTouchUp(float x, float y) {
			return false;
	}
	
	@Override
	protected void setup() {
		super.setup();
		
		// levelsLoaded comes from the base class and is used as a 0-based index into the classical
		// levels.
		currentLevel = levelSelector.getClassicalLevel(levelsLoaded);

		// getInstance also creates each layer's static list, which addTickable and addUpdatable
		// push into. Calling those first on a fresh layer would hit a null list.
		EventBus.getInstance().register(UpdateLayer.getInstance());
		EventBus.getInstance().register(TickLayer.getInstance());
		EventBus.getInstance().register(TimeIntervalPassListenersHolder.getInstance());

		TickLayer.addTickable(this);
		UpdateLayer.addUpdatable(this);

		// The division truncates: a base width of 480 gives 12 columns, and a base height of 800
		// gives 21 rows minus 1, so 20.
		columns = maxColumns();
		rows = maxRows()-1;
		
		grid = new BaseGroupBall[columns][rows];
		// The controller shares the same grid array that board.apply and the lose checker later
		// read.
		gameController = new GravityGrid(grid, columns, rows);
		board = new NullMoveLogic(columns*rows);


		background = new ShapeBackground(objectList);
		matchResolver = new MatchResolver();

		// Runs while menuState is still null, so loadLevel adds no notifier here.
		loadLevel(currentLevel);
		collapser = new ColumnCollapser(grid, columns, rows);


		scorePanel = new UpperPanel(objectList,new LevelCompleteListener(this));
		// The panel's target is the level's move count, and its level number is the map's startY.
		scorePanel.setTargetScore(currentLevel.getMoves());
		scorePanel.setLevel(currentLevel.getStartY());

		
	    menuState = new MenuState();
		// Key 2 first gets the listener that shows the goal text built by getLevelName.
		menuState.touchDown(2, new GoalMessageListener(this));
		objectList.add(menuState);
		// init returns the checker, and that return value is the one stored.
		loseChecker = new LoseConditionChecker().init(objectList, new LevelLoseListener(this), grid, columns, rows);		

		GameEngine.addTouchListener(this);
		

	}
	
	@Override
	public void onResume() {
		
	}


	@Override
	protected void createObjects() {
		SpriteLibrary.load("data/pack_bordered_game_play", "data/");	
	}
	
	@Override
	public void dispose() {
		
	}
	

	@Override
	protected String getLevelName() {
		// The goal text puts the level's move count between the head and tail strings.
		return (context.getString(R.string.goal_communicate_classical_head)+" "+currentLevel.getMoves()+" "+context.getString(R.string.goal_communicate_classical_tail));
	}


	@Override
	public void tick() {
		steer();
		board.apply(grid, columns, rows, gameController.getDirection());
		loseChecker.update();
	}
	
	@Override
	protected int maxColumns() {
		// The quotient is cast to int, so any remainder of the base width is dropped.
		return (int)(GameStateManager.getBaseWidth()/37);
	}

	@Override
	protected int maxRows() {
		return (int)(GameStateManager.getBaseHeight()/37);
	}
	
	/**
	 * LevelLoseListener calls this once the lose checker reports a loss.
	 */
	protected void showLoseText() {
		String message = context.getString(R.string.lvl_lose_text_head)+" "+currentLevel.getMoves()+" "+context.getString(R.string.lvl_lose_text_tail);
		showMessage(message);
	}

}
