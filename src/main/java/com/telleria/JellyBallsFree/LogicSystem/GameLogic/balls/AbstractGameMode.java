/*
 * Base class for game states that play on a grid of balls: it keeps the column-by-row grid, static
 * bonus flags and ball sizing shared across instances, a sound player, and turns touches and menu
 * commands into ball actions. Touch down first restarts balls in phase 1, then a ready ball under
 * the finger gets action 1 and the stage rotator is placed there; touch move advances the rotator
 * and sends the ball through onBallClicked with action 2 and a sound. save writes the score panel,
 * then the grid; restore reads them back in that order. onPause empties objectList and the shared
 * registries and sets grid to null, so methods that index grid need it assigned again first.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.math.MathUtils;
import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background.LevelBackground;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;
import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;
import com.telleria.JellyBallsFree.LogicSystem.TaskScheduler;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.MenuCommand;
import com.telleria.JellyBallsFree.LogicSystem.GameState;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.CellBuffer;
import com.telleria.JellyBallsFree.LogicSystem.EventBus;
import com.telleria.JellyBallsFree.LogicSystem.text.stage.StageRotator;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MovableBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.TickLayer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.UpdateLayer;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.TouchListener;
import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.PreferenceIdCollection;
import com.telleria.JellyBallsFree.SteeringDialogs;
import com.telleria.JellyBallsFree.achievements.AchievementManager;
import com.telleria.JellyBallsFree.screens.MenuState;
import com.telleria.JellyBallsFree.settings.GameSettings;
import com.telleria.JellyBallsFree.audio.SoundManager;

public abstract class AbstractGameMode extends GameState implements TouchListener {

	/**
	 * These flags are static, so every instance sees the same values; setup clears them at the
	 * start of a game.
	 */
	public static boolean scoreCountdownOn = false;
	public static boolean rainbowBonusOn = false;
	public static boolean colourChangeOn = false;
	public static boolean rainbowCountdownOn = false;
	public static boolean blackBonusOn = false;
	public static boolean blackCountdownOn = false;
	public static boolean doubleBonusOn = false;
	public static boolean timeBonusOn = false;
	public static boolean percentBonusOn = false;

	/**
	 * Mode id: 6, 7 and 8 count as endless in randomHint, and GameSettings.mapValue turns it into
	 * the value used for ball size and the rating check.
	 */
	protected int gameMode;

	/**
	 * Current radius and gap; setup resets them to the defaults below.
	 */
	public static float ballRadius = 10.0F;
	public static float ballGap = 2.0F;

	public static float defaultBallRadius = 10.0F;
	public static float defaultBallGap = 2.0F;

	private boolean soundOn;
	protected SoundManager soundPlayer;

	/**
	 * Indexed [x][y] with x below columns and y below rows; a null cell is an empty spot.
	 */
	public BaseGroupBall[][] grid;
	public CellBuffer board;

	protected BallController gameController;

	public MenuState menuState;
	public GamePanel scorePanel;
	protected MatchResolver matchResolver;
	protected LevelBackground background;
	public int columns;
	public int rows;

	public static StageRotator stageRotator;

	/**
	 * The sound setting is read once here, and 1 means on; the clip is stored under id 1, which
	 * selectBallAt plays.
	 */
	public AbstractGameMode(Context context, GameStateManager gsm, SharedPreferences preferences) {
		super(context, gsm, preferences);
		this.soundOn = GameSettings.getInstance().getSound() == 1;
		this.soundPlayer = new SoundManager();
		this.soundPlayer.init(this.context);
		this.soundPlayer.loadSound(1, R.raw.boop);
	}

	/**
	 * Picks the end-of-game text by level bands of five; for example, level 12 fails the 5 and 10
	 * tests and matches 15, giving user_score_10_15, while anything above 35 gets the open-ended
	 * text.
	 */
	private String scoreRangeText(int level) {
		return level <= 5 ? this.context.getString(R.string.user_score_0_5) : level <= 10 ? this.context.getString(R.string.user_score_5_10) : level <= 15 ? this.context
				.getString(R.string.user_score_10_15) : level <= 20 ? this.context.getString(R.string.user_score_15_20) : level <= 25 ? this.context
				.getString(R.string.user_score_20_25) : level <= 30 ? this.context.getString(R.string.user_score_25_30) : level <= 35 ? this.context
				.getString(R.string.user_score_30_35) : this.context.getString(R.string.user_score_35_infinity);
	}

	private void call() {
		((Activity) this.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	/**
	 * Joins each non-null ball's toString in column-major order with "/" between them; only a ball
	 * at (0,0) skips the leading slash, so an empty (0,0) makes the string start with "/". The
	 * empty first piece this produces has no size property, so loadGrid places nothing for it.
	 */
	private void saveGrid(SharedPreferences.Editor editor) {
		String gridAsString = "";
		for (int x = 0; x < this.columns; x++) {
			for (int y = 0; y < this.rows; y++) {
				if (this.grid[x][y] != null) {
					if (x == 0 && y == 0) {
						gridAsString += this.grid[x][y].toString();
					} else {
						gridAsString += "/" + this.grid[x][y].toString();
					}

				}
			}
		}
		editor.putString("GameMode_grid_balls", gridAsString);
	}

	/**
	 * Rebuilds balls from the string saveGrid wrote; it fills the existing grid, so grid, columns,
	 * rows, board and the controllers must already be set.
	 */
	private void loadGrid(SharedPreferences settings) {
		String gridAsString = settings.getString("GameMode_grid_balls", "");
		if (gridAsString != "") {
			String[] ballStrings = gridAsString.split("/");
			for (int i = 0; i < ballStrings.length; i++) {
				if (ballStrings[i] != "") {

					int x = 0;
					int y = 0;
					int size = 0;
					int countingDown = 0;
					boolean isInCountdownMode = false;

					boolean isRainbowBonus = false;
					boolean isBlackBonus = false;
					boolean isDoubleBonus = false;
					boolean isTimeBonus = false;
					boolean isPercentBonus = false;

					boolean isColourChange = false;

					// Each property is keyed by its first character
					String[] ballProperties = ballStrings[i].split("%");
					// Each property is a letter, optionally followed by a number: a is size, b is
					// column, c is row, d to h are bonus flags, i is a countdown value and j is
					// colour change. Unknown letters are ignored, and a non-numeric number after
					// a, b, c or i makes parseInt throw NumberFormatException. For example, the
					// properties a3, b2, c5 and d give a size-3 rainbow-bonus ball at column 2,
					// row 5.
					for (int p = 0; p < ballProperties.length; p++) {
						if (ballProperties[p].length() == 0) {
							continue;
						}

						switch (ballProperties[p].charAt(0)) {
						case 'a':
							size = Integer.parseInt(ballProperties[p].substring(1));
							break;
						case 'b':
							x = Integer.parseInt(ballProperties[p].substring(1));
							break;
						case 'c':
							y = Integer.parseInt(ballProperties[p].substring(1));
							break;
						case 'd':
							isRainbowBonus = true;
							break;
						case 'e':
							isBlackBonus = true;
							break;
						case 'f':
							isDoubleBonus = true;
							break;
						case 'g':
							isTimeBonus = true;
							break;
						case 'h':
							isPercentBonus = true;
							break;
						case 'i':
							countingDown = Integer.parseInt(ballProperties[p].substring(1));
							isInCountdownMode = true;
							break;
						// Colour change fixes the count at 3; if both i and j appear, whichever
						// comes later sets countingDown.
						case 'j':
							isColourChange = true;
							countingDown = 3;
							break;
						}
					}

					// A piece with no size property is dropped; missing b or c default to 0, and
					// values outside the grid throw ArrayIndexOutOfBoundsException.
					if (size != 0) {

						// An empty cell gets a new ball, added to both grid and objectList; an
						// occupied cell keeps its ball and only has its fields overwritten.
						if (this.grid[x][y] == null) {
							int realSize = GameSettings.toLevel(GameSettings.getInstance().mapValue(this.gameMode));
							ArcadeGroupBall ball = new ArcadeGroupBall(realSize, x, y, new MovableBall(this.grid, this.columns, this.rows), this.board, this.gameController,
									this.matchResolver, this.scorePanel, stageRotator);

							grid[x][y] = ball;
							this.objectList.add(ball);

						}

						// The saved size replaces the realSize the ball was built with.
						grid[x][y].variant = size;
						grid[x][y].rainbowBonus = isRainbowBonus;
						grid[x][y].blackBonus = isBlackBonus;
						grid[x][y].doubleBonus = isDoubleBonus;
						grid[x][y].timeBonus = isTimeBonus;
						grid[x][y].percentBonus = isPercentBonus;

						grid[x][y].bonusPending = isInCountdownMode;
						grid[x][y].colourChanging = isColourChange;
						if (isInCountdownMode || isColourChange) {
							grid[x][y].refreshCounting(countingDown);
						}
						// The label is refreshed last, after every flag and counter has been set.
						grid[x][y].updateLabel();
					}

				}
			}
		}
	}

	/**
	 * nextFloat is in [0,1), so the rounded value runs from 0 to 10, with 0 and 10 each getting
	 * half-width ranges. Both 0 and 1 map to hint 1, and in endless modes 3 does too, so hint 1
	 * comes up most often.
	 */
	private String randomHint() { // Arcade
		int hint = MathUtils.round(MathUtils.random.nextFloat() * 10.0F);
		boolean isEndless = this.gameMode == 6 || this.gameMode == 7 || this.gameMode == 8;
		return hint == 0 ? this.context.getString(R.string.arcade_hint_1) : hint == 1 ? this.context.getString(R.string.arcade_hint_1) : hint == 2 ? this.context
				.getString(R.string.arcade_hint_2) : hint == 3 ? isEndless ? this.context.getString(R.string.arcade_hint_1) : this.context.getString(R.string.arcade_hint_3) : hint == 4 ? this.context
				.getString(R.string.arcade_hint_4) : hint == 5 ? this.context.getString(R.string.arcade_hint_5) : hint == 6 ? this.context.getString(R.string.arcade_hint_6) : hint == 7 ? this.context
				.getString(R.string.arcade_hint_7) : hint == 8 ? this.context.getString(R.string.arcade_hint_8) : hint == 9 ? this.context.getString(R.string.arcade_hint_9) : hint == 10 ? this.context
				.getString(R.string.arcade_hint_10) : this.context.getString(R.string.arcade_hint_1);
	}

	@Override
	public void save(SharedPreferences.Editor editor) {
		Log.i("GameMode", "Saving current state");

		this.scorePanel.save(editor);
		editor.commit();

		Log.i("GameMode", "After Panel Saved State: " + this.context.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE).getInt("BaseLogic_game_state_id", -5));

		saveGrid(editor);
		editor.commit();

		Log.i("GameMode", "After Grid Saved State: " + this.context.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE).getInt("BaseLogic_game_state_id", -5));

	}

	/**
	 * The order matters. The panel is restored first so the background gets the saved level.
	 * Rendering and listener attachment then run over objectList once it holds the loaded balls.
	 */
	@Override
	protected void restore(SharedPreferences settings) {

		this.scorePanel.restore(settings);
		this.background.setLevel(this.scorePanel.getLevel());
		// The level is already on the background at this point, so new balls are built under the
		// restored level.
		this.loadGrid(settings);
		this.scorePanel.render(this.objectList);

		stageRotator.reattachAll(this.objectList);
		this.gameController.setListener(this.objectList);
	}

	/**
	 * Achievements are checked against the LevelStats counters before reset, so each check covers
	 * one round and the next round starts from zero. onSelectionCleared does nothing here and is
	 * the hook for subclasses.
	 */
	protected void onBallClicked(BaseGroupBall ball) {
		ball.triggerAction(2);
		onSelectionCleared();
		this.scorePanel.update();
		AchievementManager.getInstance().checkRoundAchievements(this.context, LevelStats.getTotal(), LevelStats.getGreenCount(), LevelStats.getDoubleBonusCount(), LevelStats.getTimeBonusCount(),
				LevelStats.getPercentBonusCount());
		LevelStats.reset();
	}

	protected void dispatchEvent(GameObject event) {
		this.objectList.addFront(event);
		this.objectList.add(event);
	}

	/**
	 * Sound uses setting values 1 (on) and 2 (off), and music uses 3 and 4. Commands not listed
	 * here are ignored, and starting the next level is left to the subclass.
	 */
	@Override
	public void handleCommand(MenuCommand command) {
		if (command == MenuCommand.StartNextLevel) {
			onStartNextLevel();
			return;
		}
		if (command == MenuCommand.SoundOn) {
			this.soundOn = true;
			GameSettings.getInstance().setSound(1);
			Log.i("GameMode", "SoundOn");
			return;
		}
		if (command == MenuCommand.SoundOff) {
			this.soundOn = false;
			GameSettings.getInstance().setSound(2);
			Log.i("GameMode", "SoundOff");
			return;
		}

		if (command == MenuCommand.MusicOn) {
			GameSettings.getInstance().setMusic(3);
			Log.i("GameMode", "MusicOn");
			return;
		}
		if (command == MenuCommand.MusicOff) {
			GameSettings.getInstance().setMusic(4);
			Log.i("GameMode", "MusicOff");
			return;
		}
	}

	public abstract void onStartNextLevel();

	/**
	 * When the activity has focus, the view is refreshed before the dialog is shown.
	 */
	protected void showMessage(String text) {
		if (((JellyBallsAndroid) this.context).hasWindowFocus()) {
			((JellyBallsAndroid) this.context).refreshView();
		}
		SteeringDialogs.showMessage(text, (Activity) this.context);
		call();

	}

	/**
	 * States 7 and 3 follow the logical-mode gravity setting, and states 4, 5 and 8 follow the
	 * arcade one. In any other state, showAgain stays false and both ids stay -1. The choice
	 * between gesture and rotate picks both the image and the preference key, which defaults to
	 * true.
	 */
	public void showSteeringInfo(String text, boolean continueGame) {
		if (((JellyBallsAndroid) this.context).hasWindowFocus()) {
			((JellyBallsAndroid) this.context).refreshView();
		}
		SharedPreferences prefs = this.context.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE);
		GameSettings settings = GameSettings.getInstance();
		boolean showAgain = false;
		int dialogImageId = -1;
		int dialogTextId = -1;
		if (settings != null) {
			if (this.manager.getGameState() == 7 || this.manager.getGameState() == 3) {
				if (settings.isLogicalManualGravity()) {
					showAgain = prefs.getBoolean("SterringInfoActivity_gesture_show", true);
					dialogImageId = R.drawable.gravity_info_gesture;
					dialogTextId = R.string.stering_info_gesture_text;
				} else {
					showAgain = prefs.getBoolean("SterringInfoActivity_rotate_show", true);
					dialogImageId = R.drawable.gravity_info_rotate;
					dialogTextId = R.string.stering_info_rotate_text;
				}

			} else if (this.manager.getGameState() == 4 || this.manager.getGameState() == 5 || this.manager.getGameState() == 8) {
				if (settings.isArcadeManualGravity()) {
					showAgain = prefs.getBoolean("SterringInfoActivity_gesture_show", true);
					dialogImageId = R.drawable.gravity_info_gesture;
					dialogTextId = R.string.stering_info_gesture_text;

				} else {
					showAgain = prefs.getBoolean("SterringInfoActivity_rotate_show", true);
					dialogImageId = R.drawable.gravity_info_rotate;
					dialogTextId = R.string.stering_info_rotate_text;
				}
			}
		}

		SteeringDialogs.showGoalDialog(text, continueGame, showAgain, dialogImageId, dialogTextId, (Activity) this.context);
	}

	protected void onSelectionCleared() {

	}

	/**
	 * Returns false only when the point maps outside the board; a tap on an empty or not-ready
	 * cell still counts as handled. On a ready ball, the rotator's current text is moved to the
	 * tap point and filled with the panel's score gain, header and footer.
	 */
	protected boolean onBallTap(float axisX, float axisY) {

		boolean isTouchHandled = true;

		int boardX = BaseGroupBall.xToColumn(axisX);
		int boardY = BaseGroupBall.yToRow(axisY);

		if (boardX >= 0 && boardY >= 0) {
			if (boardX < this.columns && boardY < this.rows) {

				if ((this.grid[boardX][boardY] != null) && (this.grid[boardX][boardY].isReady())) {
					this.grid[boardX][boardY].triggerAction(1);

					stageRotator.offsetCurrent(axisX);
					stageRotator.scrollCurrent(axisY);

					stageRotator.setupCurrent(Integer.toString(this.scorePanel.getScoreGain()), this.scorePanel.getHeaderText(), this.scorePanel.getFooterText());

					LevelStats.reset();

				}

			} else {
				isTouchHandled = false;
			}
		} else {
			isTouchHandled = false;
		}

		return isTouchHandled;
	}

	/**
	 * Works like onBallTap, but runs onBallClicked and plays sound 1 when sound is on; the result
	 * is false only for points off the board.
	 */
	protected boolean selectBallAt(float axisX, float axisY) {
		boolean firedAction = true;

		int boardX = BaseGroupBall.xToColumn(axisX);
		int boardY = BaseGroupBall.yToRow(axisY);

		if (boardX >= 0 && boardY >= 0) {
			if (boardX < this.columns && boardY < this.rows) {

				if ((this.grid[boardX][boardY] != null) && (this.grid[boardX][boardY].isReady())) {
					onBallClicked(this.grid[boardX][boardY]);

					if (this.soundOn) {
						this.soundPlayer.playSound(1);
					}
				}

			} else {
				firedAction = false;
			}
		} else {
			firedAction = false;
		}

		return firedAction;
	}

	/**
	 * Phase-1 balls are restarted before the hit test, so a ball just reset can be tapped by this
	 * same touch.
	 */
	@Override
	public boolean onTouchDown(float axisX, float axisY) {
		updateBalls();
		return onBallTap(axisX, axisY);
	}

	@Override
	public boolean onTouchMove(float axisX, float axisY) {
		stageRotator.advance();
		return selectBallAt(axisX, axisY);
	}

	/**
	 * Lifting the finger is never handled here.
	 */
	@Override
	public boolean onTouchUp(float axisX, float axisY) {
		return false;
	}

	/**
	 * A new StageRotator bound to this state's objectList replaces the static one, which other
	 * code reaches through this class.
	 */
	@Override
	protected void setup() {
		scoreCountdownOn = false;
		colourChangeOn = false;
		rainbowCountdownOn = false;
		blackBonusOn = false;
		blackCountdownOn = false;
		doubleBonusOn = false;
		timeBonusOn = false;
		percentBonusOn = false;
		ballRadius = defaultBallRadius;
		ballGap = defaultBallGap;

		stageRotator = new StageRotator(this.objectList);
	}

	@Override
	public void update() {
		Log.i("SameDroid2: GameMode", "ResetState()");
	}

	/**
	 * Clears the objects and the shared tick, update, listener, event and task registries so
	 * nothing from this game runs while paused.
	 */
	@Override
	public void onPause() {

		this.objectList.clear();
		TimeIntervalPassListenersHolder.getInstance();
		TimeIntervalPassListenersHolder.clearListeners();
		TickLayer.getInstance();
		TickLayer.clearTickables();
		UpdateLayer.getInstance();
		UpdateLayer.clearUpdatables();
		EventBus.getInstance();
		EventBus.getInstance().clear();
		TaskScheduler.clearTasks();
		GameEngine.clearAll();
		TaskScheduler.clearTasks();
		this.eventBus.clear();

		this.grid = null;

	}

	/**
	 * Each cell takes 37 units; for example, a base width of 320 gives 320 / 37 = 8.6, truncated
	 * to 8 columns.
	 */
	protected int maxColumns() {
		return (int) (GameStateManager.getBaseWidth() / 37.0F);
	}

	/**
	 * 32 units are held back before dividing; for example, a height of 480 gives 448 / 37 = 12.1,
	 * or 12 rows.
	 */
	protected int maxRows() {
		return (int) ((GameStateManager.getBaseHeight() - 32.0F) / 37.0F);
	}

	/**
	 * Restarts every ball whose phase is 1 and leaves the others as they are.
	 */
	public void updateBalls() {
		for (int x = 0; x < this.columns; x++) {
			for (int y = 0; y < this.rows; y++) {
				if ((this.grid[x][y] != null) && (this.grid[x][y].getPhase() == 1)) {
					this.grid[x][y].restart();
				}
			}
		}
	}

	/**
	 * Shows the level-passed dialog, after refreshing the view if the activity has focus.
	 */
	public void showQuitDialog() {
		if (((JellyBallsAndroid) this.context).hasWindowFocus()) {
			((JellyBallsAndroid) this.context).refreshView();
		}
		SteeringDialogs.showLevelPassed((Activity) this.context);
		call();

	}

	/**
	 * The saved state is reset to the menu and the score is reported before the dialogs. The
	 * dialogs are built on the UI thread, because they need the activity.
	 */
	public void endGame() {
		if (((JellyBallsAndroid) this.context).hasWindowFocus()) {
			((JellyBallsAndroid) this.context).refreshView();
		}

		SharedPreferences.Editor editor = this.context.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE).edit();
		PreferenceIdCollection.resetGameStateToMenu(editor);

		AchievementManager.getInstance().reportScore(this.gameMode, this.scorePanel.getTotalScore(), this.scorePanel.getLevel(), this.context);
		((Activity) this.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int level = AbstractGameMode.this.scorePanel.getLevel();
				String informationText = scoreRangeText(level);

				String normalText = AbstractGameMode.this.context.getString(R.string.end_game_dialog_text);

				String funnyText = randomHint();

				SteeringDialogs.showTextDialog(informationText, normalText, funnyText, (Activity) AbstractGameMode.this.context);

				GameSettings prefs = GameSettings.initialise((Activity) AbstractGameMode.this.context);
				int adjustedGameMode = prefs.mapValue(AbstractGameMode.this.gameMode);

				// The rating dialog (id 6) appears only once, after level 15 in mapped mode 2, and
				// marking it first keeps later games from showing it again.
				if (AbstractGameMode.this.scorePanel.getLevel() > 15 && adjustedGameMode == 2 && !prefs.isShowRateWindow()) {
					prefs.markRateWindowShown();
					((Activity) AbstractGameMode.this.context).showDialog(6);
				}
				AbstractGameMode.this.call();
			}
		});
	}

}
