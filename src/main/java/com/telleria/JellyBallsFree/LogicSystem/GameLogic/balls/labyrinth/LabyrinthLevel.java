/*
 * Runs the labyrinth mode: it builds a grid of balls and a parallel grid of LabyrinthCell wall
 * flags from a LevelMap, forwards the controller's direction to the balls each tick, and moves to
 * the next level once the grid holds only accepted variants. Map tiles sit at even coordinates
 * with '-' wall markers on the odd ones between them, so map position (2i, 2j) becomes slot (i,
 * j). setup must run first; it sizes the arrays and builds the controller and resolver, then calls
 * loadLevel, which refills grid and cells in place.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.PreferenceIdCollection;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.screens.MenuState;
import com.telleria.JellyBallsFree.settings.GameSettings;
import com.telleria.JellyBallsFree.LogicSystem.Callback;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.MenuCommand;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.EmptyCell;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.SwipeDetector;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.gravity.GravityController;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.levels.LevelMap;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MovableBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.NullMoveLogic;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.Tickable;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.TickLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.UpdateLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background.ShapeBackground;

public class LabyrinthLevel extends GridLevel implements Tickable, Callback {
	public LabyrinthLevel(Context cont, GameStateManager game,
			SharedPreferences prefs) {
		super(cont, game, prefs);
	}

	/**
	 * Source of each 'q' ball's variant: loadLevel resets it to 100 and each 'q' pre-increments
	 * it, so a level's first 'q' gets 101, the second 102.
	 */
	private int	colorCounter;

	/**
	 * Puts an EmptyCell into each still-null slot outside the map, where column*2 passes the map
	 * width or row*2 passes height minus one; with a map width of 8, columns 5 and up qualify.
	 */
	private void fillEmptySlots(LevelMap map) {
		int width = map.getWidth();
		int height = map.getHeight() - 1;
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				if ((width < i * 2 || height < j * 2) && grid[i][j] == null) {
					EmptyCell cell = new EmptyCell(i, j, 100);
					objectList.add(cell);
					grid[i][j] = cell;
				}
			}
		}
	}

	/**
	 * Indexed like grid and allocated once in setup; clearGrid and buildCells refill it in place,
	 * so MoveValidator and NeighborChecker, which hold this reference, see the current level.
	 */
	LabyrinthCell[][]	cells;

	/**
	 * Reads the four odd map positions around tile (2i, 2j); for slot (1, 2) that is (2, 5) for
	 * up, (2, 3) for down, (1, 4) for left and (3, 4) for right, and only '-' counts as a wall.
	 */
	private void buildCells(LevelMap map) {
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				// tiles sit on even map positions, wall markers between them
				boolean up = false;
				boolean down = false;
				boolean left = false;
				boolean right = false;
				if (map.getTile(i * 2, j * 2 + 1) == '-') up = true;
				if (map.getTile(i * 2, j * 2 - 1) == '-') down = true;
				if (map.getTile(i * 2 - 1, j * 2) == '-') left = true;
				if (map.getTile(i * 2 + 1, j * 2) == '-') right = true;
				LabyrinthCell cell = new LabyrinthCell(i, j, up, down, left,
						right);
				cells[i][j] = cell;
				objectList.add(cell);
				// A wall-less cell is deactivated but stays in cells, so wall queries on it still
				// answer false.
				if (!up && !down && !left && !right) cell.deactivate();
			}
		}
	}

	/**
	 * Fits as many 37-unit slots as the base width allows, truncating; a base width of 480 gives
	 * 12 columns.
	 */
	private int computeColumns() {
		return (int) (GameStateManager.getBaseWidth() / 37.0F);
	}

	private int computeRows() {
		return (int) (GameStateManager.getBaseHeight() / 37.0F);
	}

	/**
	 * Forwards the controller's current direction to the matching push; runs from both tick and
	 * call.
	 */
	private void applyArrowInput() {
		if (this.gameController.getDirection() == Direction.UP)
			this.gameController.pushUp();
		if (this.gameController.getDirection() == Direction.RIGHT)
			this.gameController.pushRight();
		if (this.gameController.getDirection() == Direction.DOWN)
			this.gameController.pushDown();
		if (this.gameController.getDirection() == Direction.LEFT)
			this.gameController.pushLeft();
	}

	/**
	 * Scans half the map width by half the map height and reports unsolved at the first ball whose
	 * variant is not 11, 8 or 100 and is at most 100. Null slots, StaticWall's variant 11 and the
	 * 'q' variants from 101 up never block, so a board holding only those is solved.
	 */
	private boolean isSolved() {
		int w = this.currentLevel.getWidth() / 2;
		int h = this.currentLevel.getHeight() / 2;

		for (int i = 0; i < w; i++)
			for (int j = 0; j < h; j++) {
				if (grid[i][j] != null) {
					if (grid[i][j].getVariant() != 11
							&& grid[i][j].getVariant() != 8
							&& grid[i][j].getVariant() != 100
							&& grid[i][j].getVariant() <= 100)
						return false;
				}
			}
		return true;
	}

	/**
	 * Branches test distinct characters, so at most one applies. Lowercase tiles get a
	 * MoveValidator that reads cells; uppercase tiles build a TrappingBall over a MovableBall with
	 * no cells. 'x' and any unlisted character yield null.
	 */
	@Override
	protected BaseGroupBall createBall(char ballType, int i, int j) {
		BaseGroupBall ball = null;
		// 'r', 'g', 'b', 'y', 'v' and their capitals use ball types 1 to 5 in that order.
		if (ballType == 'r') ball = new GroupBall(0, i, j,
				new MoveValidator(grid, columns, rows, cells), board,
				gameController, 1, matchResolver);
		if (ballType == 'R') ball = new TrappingBall(i, j, new MovableBall(grid,
				columns, rows), board, gameController, 1, matchResolver);
		if (ballType == 'g') ball = new GroupBall(0, i, j,
				new MoveValidator(grid, columns, rows, cells), board,
				gameController, 2, matchResolver);
		if (ballType == 'G') ball = new TrappingBall(i, j, new MovableBall(grid,
				columns, rows), board, gameController, 2, matchResolver);
		if (ballType == 'b') ball = new GroupBall(0, i, j,
				new MoveValidator(grid, columns, rows, cells), board,
				gameController, 3, matchResolver);
		if (ballType == 'B') ball = new TrappingBall(i, j, new MovableBall(grid,
				columns, rows), board, gameController, 3, matchResolver);
		if (ballType == 'y') ball = new GroupBall(0, i, j,
				new MoveValidator(grid, columns, rows, cells), board,
				gameController, 4, matchResolver);
		if (ballType == 'Y') ball = new TrappingBall(i, j, new MovableBall(grid,
				columns, rows), board, gameController, 4, matchResolver);
		if (ballType == 'v') ball = new GroupBall(0, i, j,
				new MoveValidator(grid, columns, rows, cells), board,
				gameController, 5, matchResolver);
		if (ballType == 'V') ball = new TrappingBall(i, j, new MovableBall(grid,
				columns, rows), board, gameController, 5, matchResolver);
		if (ballType == '#') ball = new StaticWall(i, j, new MovableBall(grid,
				columns, rows));
		if (ballType == 'q') {
			ball = new GroupBall(0, i, j, new MoveValidator(grid, columns, rows,
					cells), board, gameController, 7, matchResolver);
			ball.setVariant(++colorCounter);
		}
		// Colour-changing ball: its inner counter runs the advance action when its 3-count
		// expires, and its starting type follows colourCycle, which steps 1 to 5 and wraps, so six
		// 'c' tiles in scan order start as 1, 2, 3, 4, 5, 1.
		if (ballType == 'c') {
			ball = new GroupBall(0, i, j, new MoveValidator(grid, columns, rows,
					cells), board, gameController, colourCycle, matchResolver);
			((GroupBall) ball).setColourChanging(true);
			((GroupBall) ball).getInnerCounter().setOnExpired(
					((GroupBall) ball).getAdvanceAction());
			((GroupBall) ball).getInnerCounter().setCountDownTime(3);
			((GroupBall) ball).getInnerCounter().activate();
			// This is a static field, so it changes the count for every GroupBall.
			GroupBall.ballTypeCount = 5;
			colourCycle++;
			if (colourCycle == 6) colourCycle = 1;
		}
		if (ballType == 'C') {
			ball = new TrappingBall(i, j, new MovableBall(grid, columns, rows),
					board, gameController, colourCycle, matchResolver);
			((GroupBall) ball).setColourChanging(true);
			((GroupBall) ball).getInnerCounter().setOnExpired(
					((GroupBall) ball).getAdvanceAction());
			((GroupBall) ball).getInnerCounter().setCountDownTime(3);
			((GroupBall) ball).getInnerCounter().activate();
			GroupBall.ballTypeCount = 5;
			colourCycle++;
			if (colourCycle == 6) colourCycle = 1;
		}
		if (ballType == 'n') {
			ball = new GroupBall(0, i, j, new MoveValidator(grid, columns, rows,
					cells), board, gameController, 6, matchResolver);
			((GroupBall) ball).setRainbowBonus(true);
			String imageName = ball.getImageName(6);
			((GroupBall) ball).getBallView().setText(imageName);
		}
		if (ballType == 'N') {
			ball = new TrappingBall(i, j, new MovableBall(grid, columns, rows),
					board, gameController, 6, matchResolver);
			((GroupBall) ball).setRainbowBonus(true);
			String imageName = ball.getImageName(6);
			((GroupBall) ball).getBallView().setText(imageName);
		}
		// Slide balls of type 8 get a resolver that accepts every ball, not the wall-aware
		// matchResolver.
		if (ballType == 's') {
			ball = new GroupBall(0, i, j, new MoveValidator(grid, columns, rows,
					cells), board, gameController, 8, new SlideRuleFirst(this));
		}
		if (ballType == 'S') {
			ball = new TrappingBall(i, j, new MovableBall(grid, columns, rows),
					board, gameController, 8, new SlideRuleSecond(this));
		}
		if (ballType == 'x') return null;
		return ball;
	}

	@Override
	public void call() {
		applyArrowInput();
	}

	/**
	 * The score panel's 1-based level selects map level-1; loadLevel resets the board from it,
	 * loadGrid overlays the saved balls, and cells and empty slots are rebuilt afterwards to
	 * match.
	 */
	@Override
	protected void restore(SharedPreferences sharedPreferences) {
		scorePanel.restore(sharedPreferences);
		this.background.setLevel(scorePanel.getLevel());
		loadLevel(levelSelector.getLabyrinthLevel(scorePanel.getLevel() - 1));
		loadGrid(sharedPreferences);
		this.buildCells(levelSelector.getLabyrinthLevel(scorePanel.getLevel() - 1));
		this.fillEmptySlots(levelSelector.getLabyrinthLevel(scorePanel.getLevel() - 1));
	}

	/**
	 * clearGrid must run first because the loops below overwrite grid and cells slot by slot.
	 */
	@Override
	protected void loadLevel(LevelMap currentLevel) {
		clearGrid();
		// Resetting both counters here makes colour-changing balls and 'q' variants start from the
		// same values on every load.
		colourCycle = 1;
		TimeIntervalPassListenersHolder.clearListeners();
		// Centres the map's rows among the grid rows; with 12 rows and a map 16 high, (12 - 8) /
		// 2.0 * 37 = 74 units go on top of defaultBallGap.
		super.ballGap = (rows - currentLevel.getHeight() / 2) / 2.0F * 37.0F
				+ defaultBallGap;
		updateBorder(currentLevel.getWidth() / 2, currentLevel.getHeight() / 2);
		this.currentLevel = currentLevel;
		int rightBorder = currentLevel.getWidth();
		int floorBorder = currentLevel.getHeight() - 1;
		colorCounter = 100;
		buildCells(currentLevel);
		// Slots inside the map get the ball for their even tile and join objectList; slots outside
		// get an EmptyCell stored in grid only.
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				BaseGroupBall ball;
				if (rightBorder >= i * 2 && floorBorder >= j * 2) {
					char ballCode = currentLevel.getTile(i * 2, j * 2);
					ball = createBall(ballCode, i, j);
					objectList.add(ball);
				} else {
					ball = new EmptyCell(i, j, 100);
				}
				grid[i][j] = ball;
			}
		}
		// During setup this runs before scorePanel exists, so the check skips it and setup sets
		// the level itself.
		if (scorePanel != null) this.scorePanel
				.setLevel(currentLevel.getStartY());
		addToScene();
		System.gc();
	}

	@Override
	protected void onBallClicked(BaseGroupBall ball) {
		ball.triggerAction(2);
	}

	/**
	 * Giving up stores 3 for the current level where solving stores 2, also marks the next level,
	 * then starts it as a solve would.
	 */
	@Override
	public void handleCommand(MenuCommand command) {
		super.handleCommand(command);
		if (command == MenuCommand.GiveUp) {
			PreferenceIdCollection.addIdToPreference(context,
					"levels_state_labirynth",
					scorePanel.getLevel(),
					3, true);
			PreferenceIdCollection.addIdToPreference(context,
					"levels_state_labirynth",
					scorePanel.getLevel() + 1,
					2, false);
			onStartNextLevel();
		}

	}

	@Override
	public boolean onTouchUp(float x, float y) {
		return false;
	}

	/**
	 * Order matters here. columns and rows must be set before the arrays are sized. cells and
	 * matchResolver must exist before loadLevel, because createBall passes them to the balls.
	 */
	@Override
	protected void setup() {
		// Registers the update, tick and interval layers with the event bus, then adds this level
		// to the tick and update lists so tick gets called.
		super.setup();
		EventBus.getInstance().register(UpdateLayer.getInstance());
		EventBus.getInstance().register(TickLayer.getInstance());
		EventBus.getInstance().register(
				TimeIntervalPassListenersHolder.getInstance());
		TickLayer.addTickable(this);
		UpdateLayer.addUpdatable(this);
		GameSettings settings = GameSettings.getInstance();
		currentLevel = levelSelector.getLabyrinthLevel(levelsLoaded);
		columns = computeColumns();
		rows = computeRows() - 1;
		grid = new BaseGroupBall[columns][rows];
		cells = new LabyrinthCell[columns][rows];
		menuState = new MenuState();
		menuState.touchDown(2, new ShowGoalCallback(this));
		objectList.add(menuState);
		board = new NullMoveLogic(columns * rows);
		background = new ShapeBackground(objectList);
		// The manual gravity setting picks a SwipeDetector with a RestartCallback; otherwise a
		// GravityController supplies directions.
		if (settings.isLogicalManualGravity()) {
			gameController = new SwipeDetector(grid, columns, rows,
					settings.isGravityArrowsInLogical(), new RestartCallback(
							this));
		} else {
			gameController = new GravityController(grid, columns, rows,
					settings.isGravityArrowsInLogical());
		}
		((GravityController) gameController).addLights(objectList);
		matchResolver = new NeighborChecker(cells);
		loadLevel(currentLevel);
		scorePanel = new UpperPanel(objectList);
		scorePanel.setLevel(currentLevel.getStartY());
		stageRotator.stop();
		GameEngine.addTouchListener(this);
	}

	@Override
	public void dispose() {
	}

	@Override
	protected void createObjects() {
		SpriteLibrary.load("data/pack_bordered_game_play", "data/");
	}

	@Override
	protected String getLevelName() {
		return context.getString(R.string.goal_communicate_labirynth);
	}

	/**
	 * Input goes first, then the solve check; on success the current level is stored with 2, the
	 * next level marked, and the next level started.
	 */
	@Override
	public void tick() {
		applyArrowInput();
		if (this.isSolved()) {
			PreferenceIdCollection.addIdToPreference(context,
					"levels_state_labirynth",
					scorePanel.getLevel(),
					2, true);
			PreferenceIdCollection.addIdToPreference(context,
					"levels_state_labirynth",
					scorePanel.getLevel() + 1,
					2, false);
			onStartNextLevel();
		}

	}

	/**
	 * Hands every ball taken from board, then every cell and ball in the grid, to
	 * objectList.addFront and nulls those slots; the arrays are kept so their holders stay valid.
	 */
	@Override
	protected void clearGrid() {
		BaseGroupBall ball = board.takeCell();
		while (ball != null) {
			objectList.addFront(ball);
			ball = board.takeCell();
		}
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				objectList.addFront(cells[i][j]);
				objectList.addFront(grid[i][j]);
				grid[i][j] = null;
				cells[i][j] = null;
			}
		}
	}

}
