/*
 * Runs the break-the-shield game mode. setup picks bonus flags and a game mode number from the
 * shield difficulty, then fills a columns-by-rows grid with ArcadeGroupBall objects that share one
 * GravityDrop board, ShieldRowChecker, controller and TopPanel. It also places a ShieldLine at row
 * index rows - 4. Taps, selection and match resolution are ignored when their y is less than the
 * shield's Y. On tick and call, the controller pushes in its current direction and the board
 * applies it to the grid. save and restore carry the shield row alongside the parent's state.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.LogicSystem.Callback;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ArcadeGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.SwipeDetector;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.gravity.GravityController;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.gravity.GravityDrop;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MovableBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.TickLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.Tickable;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.UpdateLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background.ShapeBackground;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.popup.ResultPopup;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.achievements.AchievementManager;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.screens.MenuState;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class BreakShieldMode extends ResultPopup implements Tickable, Callback {

	ShieldLine shieldLine;

	public BreakShieldMode(Context context, GameStateManager gsm,
			SharedPreferences preferences) {
		super(context, gsm, preferences);
	}

	/**
	 * Cells are 37 units wide. For example, a base width of 320 gives 8.65, which the cast
	 * truncates to 8 columns.
	 */
	private int computeColumns() {
		return (int) (GameStateManager.getBaseWidth() / 37.0F);
	}

	/**
	 * Subtracts the same 32 that TopPanel uses for its panel's Y. For example, a base height of
	 * 480 gives 448 / 37 = 12.1, so 12 rows.
	 */
	private int computeRows() {
		return (int) ((GameStateManager.getBaseHeight() - 32) / 37.0F);
	}

	/**
	 * These are independent ifs, not else-ifs, so each one re-reads getDirection() after any
	 * earlier push.
	 */
	private void applyDirection() {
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
		// Same steps as tick(): the push runs before board.apply, which then reads the direction
		// again.
		applyDirection();
		board.apply(grid, columns, rows, gameController.getDirection());
	}
	
	@Override
	public void save(SharedPreferences.Editor editor) {
		Log.i("GameModeBreakShield","Saving current shield state");
		// The shield row is written before the parent's state into the same editor, and restore
		// reads it first too.
		shieldLine.saveRowIndex(editor);
		super.save(editor);
	}
	
	@Override
	protected void restore(SharedPreferences p) {
		// shieldLine is only assigned in setup, so setup must have run before restore.
		shieldLine.restoreRowIndex(p);
		super.restore(p);
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		// Releasing a touch does nothing here; taps are handled in onTouchDown.
		return false;
	}

	@Override
	protected void setup() {
		super.setup();
		GameSettings settings = GameSettings.getInstance();
		
		// Every bonus and countdown flag starts on; only the difficulty check below turns any off.
		scoreCountdownOn = true;
		colourChangeOn = true;
		blackBonusOn = true;
		blackCountdownOn = true;
		rainbowBonusOn = true;
		rainbowCountdownOn = true;
		doubleBonusOn = true;
		timeBonusOn = true;
		percentBonusOn = true;

		// This overrides the blanket true set just above. Difficulty 1 turns timeBonusOn and
		// percentBonusOn off; any other value keeps them on.
		if (settings.getDifficultyShield() == 1) {
			timeBonusOn = false;
			percentBonusOn = false;
		} else {
			timeBonusOn = true;
			percentBonusOn = true;
		}

		// The three layers are registered on the event bus before this mode adds itself to the
		// tick and update layers.
		EventBus.getInstance().register(UpdateLayer.getInstance());
		EventBus.getInstance().register(TickLayer.getInstance());
		EventBus.getInstance().register(
				TimeIntervalPassListenersHolder.getInstance());

		TickLayer.addTickable(this);
		UpdateLayer.addUpdatable(this);

		// Difficulties 1, 2 and 3 map to game modes 3, 4 and 5, and any other value falls back to
		// 3. The value is copied into AchievementManager's static field.
		switch (settings.getDifficultyShield()) {
		case 1:
			gameMode = 3;
			AchievementManager.gameMode = gameMode;
			break;
		case 2:
			gameMode = 4;
			AchievementManager.gameMode = gameMode;
			break;
		case 3:
			gameMode = 5;
			AchievementManager.gameMode = gameMode;
			break;
		default:
			gameMode = 3;
			AchievementManager.gameMode = gameMode;
			break;
		}

		columns = computeColumns();
		rows = computeRows();

		// The grid is indexed [column][row], and every cell is filled by the loop below.
		grid = new GroupBall[columns][rows];
		menuState = new MenuState();
		menuState.touchDown(2, new GoalMessageCallback(this));
		objectList.add(menuState);
		// The shield line is built before ShieldRowChecker, which holds it so it can filter balls
		// by the shield's Y.
		shieldLine = new ShieldLine(rows - 4);
		board = new GravityDrop(columns * rows);
		background = new ShapeBackground(objectList);
		int startLevel = GameSettings.toLevel(settings.getDifficultyShield()); 
		matchResolver = new ShieldRowChecker(shieldLine);
		// TopPanel's callbacks send level advances, every third level and time-outs back to this
		// mode.
		scorePanel = new TopPanel(objectList, new StartNextLevelCallback(this),
				new ShieldStepCallback(this),new EndGameCallback(this),context);
		
		// Manual gravity uses a SwipeDetector with a SwipeCallback; otherwise a GravityController
		// is used.
		if ( settings.isArcadeManualGravity() ) {
			gameController = new SwipeDetector(grid, columns, rows,
					settings.isGravityArrowsInArcade(),
					new SwipeCallback(this));
		} else {
			gameController = new GravityController(grid, columns, rows,
					settings.isGravityArrowsInArcade());
		}
		
		
		
		for (int col = 0; col < columns; col++) {
			for (int row = 0; row < rows; row++) {
				// Each ball gets its own MovableBall but shares the board, controller, resolver,
				// panel and stageRotator with every other ball.
				GroupBall current = new ArcadeGroupBall(startLevel,
						col, row, new MovableBall(grid, columns, rows),
						board, gameController, matchResolver, scorePanel,stageRotator);
				grid[col][row] = current;
				objectList.add(current);
			}
		}
		scorePanel.render(objectList);
		objectList.add(shieldLine);
		((GravityController)gameController).addArrows(objectList);
		((GravityController)gameController).addLights(objectList);
		
		stageRotator.reattachAll(objectList);
		GameEngine.addTouchListener(this);
		showPopup();
	}

	@Override
	public boolean onTouchDown(float x, float y) {
		updateBalls();
		// updateBalls runs even for taps whose y is less than the shield's Y, which then return
		// false without reaching onBallTap.
		if (y < shieldLine.getShieldY())
			return false;
		return onBallTap(x, y);
	}

	@Override
	protected boolean selectBallAt(float x, float y) {
		// Uses the same shield filter as onTouchDown, so balls above that line cannot be selected.
		if (y < shieldLine.getShieldY())
			return false;
		return super.selectBallAt(x, y);
	}

	@Override
	public void update() {
		super.update();
		// Fills each empty cell from board.takeCell(), then resets every ball: it is activated,
		// its bonuses cleared, its timer restarted, its cell and position rewritten from its grid
		// index, and variants 6 and 7 set to 1. A cell stays null if takeCell returns null.
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				if (grid[x][y] == null) {
					grid[x][y] = board.takeCell();
				}
				if (grid[x][y] != null) {
					grid[x][y].activate();
					grid[x][y].clearBonuses();
					((GroupBall) grid[x][y]).restartTimer();
					grid[x][y].setCell(x, y);
					grid[x][y].setX(BaseGroupBall.columnToX(x));
					grid[x][y].setY(BaseGroupBall.rowToY(y));
					if (grid[x][y].getVariant() == 6
							|| grid[x][y].getVariant() == 7) {
						grid[x][y]
								.setVariant(1);
					}
					grid[x][y].updateLabel();
				}
			}
		}
		scorePanel.onShow();
		// The shield goes back to row rows - 4 and the background to level 1, then the board
		// applies gravity to the refilled grid.
		shieldLine.setRow(rows - 4);
		background.setLevel(1);
		board.apply(grid, columns, rows, gameController.getDirection());
	}

	@Override
	public void onStartNextLevel() {
		// Called through StartNextLevelCallback once for each level TopPanel reports.
		background.nextLevel();
	}

	@Override
	protected void createObjects() {
		SpriteLibrary.load("data/pack_standard_game_play", "data/");
	}

	public void onShow() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void tick() {
		// Runs the same push-then-apply sequence as call().
		applyDirection();
		board.apply(grid, columns, rows, gameController.getDirection());
	}

}
