/*
 * Builds and runs a level mode whose grid is filled with arcade balls. setup() registers the
 * shared update, tick and interval layers on the event bus and adds this mode to the tick and
 * update lists. It then picks the mode number from the relax difficulty and creates the board,
 * controller, resolver and HUD before making one ball per cell. On each tick or callback the
 * controller first acts on its direction, then the board applies gravity in that same direction.
 * update() refills empty cells from the board and resets every ball's state, position and label.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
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
import com.telleria.JellyBallsFree.LogicSystem.Callback;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.achievements.AchievementManager;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.screens.MenuState;
import com.telleria.JellyBallsFree.settings.GameSettings;

/**
 * Level mode that fills the whole grid with arcade balls and is driven both as a Tickable and as
 * a Callback; tick() and call() do the same work.
 */
public class GameLevel extends AbstractGameMode implements Tickable, Callback {

	public static LevelMap sharedLogic = null;
	
	public GameLevel(final Context context, final GameStateManager manager, final SharedPreferences prefs) {
		super(context, manager, prefs);
		
	}
	
	// Runs the controller action that belongs to the current gravity direction.
	private void applyDirection(){

		// These are independent ifs, so the direction is read again before each check.
		if(gameController.getDirection()==Direction.UP){
			gameController.pushUp();
		}
		if(gameController.getDirection()==Direction.RIGHT){
			gameController.pushRight();
		}

		if(gameController.getDirection()==Direction.DOWN){
			gameController.pushDown();
		}
		if(gameController.getDirection()==Direction.LEFT){
			gameController.pushLeft();
		}
	}
	
	@Override
	protected void setup(){
		// The base setup runs before any of this mode's fields or objects are built.
		super.setup();
		
		// Starting flags for a fresh setup; colour change, double and percent start true here.
		scoreCountdownOn = false;
		colourChangeOn = true;
		blackBonusOn = true;
		blackCountdownOn = false;
		// rainbowBonusOn is static, so this resets it for every instance at once.
		GameLevel.rainbowBonusOn = true;
		rainbowCountdownOn = false;
		doubleBonusOn = true;
		timeBonusOn = false;
		percentBonusOn = true;
		
		// The three shared layers are on the bus before this mode is added to the tick and update
		// lists.
		EventBus.getInstance().register(UpdateLayer.getInstance());
		EventBus.getInstance().register(TickLayer.getInstance());
		EventBus.getInstance().register(TimeIntervalPassListenersHolder.getInstance());
		
		TickLayer.addTickable(this);
		UpdateLayer.addUpdatable(this);
	
		GameSettings settings = GameSettings.getInstance();
		
		// Relax difficulty 1, 2 or 3 maps to mode 9, 10 or 11, and any other value falls back to
		// 10. The achievement manager is given the same number.
		switch(settings.getDifficultyRelax()){
		case 1:
			gameMode = 9;
			AchievementManager.gameMode = gameMode;
			break;
		case 2:
			gameMode = 10;
			AchievementManager.gameMode = gameMode;
			break;
		case 3:
			gameMode = 11;
			AchievementManager.gameMode = gameMode;
			break;
		default:
			gameMode = 10;
			AchievementManager.gameMode = gameMode;
			break;
		}
		
		columns = this.maxColumns();
		rows = this.maxRows();
		
		// Indexed as grid[column][row], matching the loops below.
		grid = new BaseGroupBall[columns][rows];
		
		menuState = new MenuState();
		menuState.touchDown(2, new GoalMessageAction(this));
		objectList.add(menuState);

		// Sized to the total cell count, for example 6 columns by 8 rows gives 48.
		board = new GravityDrop(columns*rows);
		
		background = new ShapeBackground(objectList);
		
		// Both controllers get the grid and the arrows setting, but only the swipe one gets a
		// callback.
		if(settings.isArcadeManualGravity()){
			gameController = new SwipeDetector(grid, columns, rows, settings.isGravityArrowsInArcade(), new SwipeAction(this));
		}else{
			gameController = new GravityController(grid, columns, rows, settings.isGravityArrowsInArcade());
		}
		
		// The same level number is passed to every ball built below.
		int level = GameSettings.toLevel(settings.getDifficultyRelax());
		
		matchResolver = new MatchResolver();
		
		// StartNextLevelAction runs when the panel completes a level; IdleAction is handed to the
		// clock and does nothing.
		this.scorePanel = new HudPanel(objectList, new StartNextLevelAction(this), new IdleAction(this), context);
		
		for(int i = 0; i<columns; i++){
			for(int y = 0; y<rows; y++){
				
				// Each ball has its own MovableBall but shares the board, controller, resolver,
				// HUD and rotator.
				ArcadeGroupBall temp = new ArcadeGroupBall(level, i, y, new MovableBall(grid, columns, rows), board, gameController, matchResolver, scorePanel, stageRotator);
				grid[i][y] = temp;
				objectList.add(temp);
			}
		}
		
		((GravityController)gameController).addArrows(objectList);
		((GravityController)gameController).addLights(objectList);
		
		// The HUD and rotator attach after the balls, so their objects follow the balls in the
		// object list.
		scorePanel.render(objectList);
	
		stageRotator.reattachAll(objectList);
		
		GameEngine.addTouchListener(this);
	}
	
	@Override
	public void onStartNextLevel() {
		
		background.nextLevel();
	
	}

	@Override
	protected void createObjects() {
	
		// The standard game-play sprite pack is loaded from the data folder.
		SpriteLibrary.load("data/pack_standard_game_play", "data/");
	
		
	}


	@Override
	public void dispose() {
		
	}


	@Override
	public void update() {

		super.update();
		
		// Refill empty cells and put every ball back into its grid position.
		for(int i = 0; i<columns; i++){
			for(int y = 0; y<rows; y++){
				
				// If takeCell also gives null, the cell stays empty and the block below is
				// skipped.
				if(grid[i][y]==null){
					grid[i][y] = board.takeCell();
				}
				
				if(grid[i][y]!=null){
				
					grid[i][y].activate();
					grid[i][y].clearBonuses();
					
					((GroupBall) grid[i][y]).restartTimer();
					
					grid[i][y].setCell(i, y);
					
					grid[i][y].setX(BaseGroupBall.columnToX(i));
					grid[i][y].setY(BaseGroupBall.rowToY(y));
					
					// Variants 6 and 7 are put back to 1 before the label is refreshed.
					if(grid[i][y].getVariant()==6 || grid[i][y].getVariant()==7){
						grid[i][y].setVariant(1);
					}
					
					grid[i][y].updateLabel();
				}
			}
		}

		// onShow resets all scores, so each update restarts the HUD from its first level.
		this.scorePanel.onShow();

		} 

	@Override
	public void tick() {
		
		this.applyDirection();

		// The board moves the balls only after the controller has acted, using the same direction.
		board.apply(grid, columns, rows, gameController.getDirection());
		
	}

	@Override
	public void call() {

		// These are the same two steps as tick(), so a callback trigger and a tick act alike.
		applyDirection();
		board.apply(grid, columns, rows, gameController.getDirection());
		
	}


	@Override
	public boolean onTouchUp(float x, float y) {
		
		// Touch-up is never handled here, and this always returns false.
		return false;
	}

}
