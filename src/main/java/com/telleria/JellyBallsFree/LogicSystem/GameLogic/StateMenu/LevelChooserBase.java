/*
 * Shared base for the level choosers: a full-screen ToggleButton holding the subclass's map sheets
 * plus next and previous arrow glyphs. Only one sheet is active at a time, and per-level progress
 * comes from a comma-separated string in SharedPreferences. The constructor calls getStateKey and
 * buildSheets, so both run before any subclass constructor body and may use only what the base has
 * already set. Activation and deactivation swap the fade actions and fire onPlay or onBack. A
 * release goes to the active sheet's onSelect and can page between sheets.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.content.SharedPreferences;
import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.FadeOutAction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ActorStub;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.SlideToAnimation;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.Glyph;

public abstract class LevelChooserBase extends ToggleButton {
	protected MapSheet sheets[];
	protected int selectedLevel;
	private Glyph nextButton;
	private Glyph prevButton;
	private Callback onPlay;
	private Callback onBack;
	private SharedPreferences prefs;
	private int currentSheetIndex;
	protected ActorStub levelDots[];
	protected String levelState;
	FadeOutAction fadeOut;
	SlideToAnimation fadeIn;
	private int gameState;
	protected GameStateManager manager;

	public LevelChooserBase(int stateId, GameStateManager manager,
			int gameState, int levelCount, SharedPreferences prefs,
			Callback onPlay, Callback onBack) {
		super(5, levelCount + 2, stateId, 0,
				0, GameStateManager.getBaseWidth(), GameStateManager.getBaseHeight());
		this.setBrightness(0);

		// gameState is passed to the visible sheet's onSelect. levelCount sizes levelDots.
		this.gameState = gameState;
		levelDots = new ActorStub[levelCount];
		selectedLevel = -1;
		this.manager = manager;

		this.prefs = prefs;
		this.onPlay = onPlay;
		this.onBack = onBack;
		this.currentSheetIndex = 0;

		// A missing key yields "1,", so at first only level 1 (index 0) is available.
		this.levelState = this.prefs.getString(getStateKey(), "1,");
		Log.i("LevelChooser", "mLvlCollSavedInformations: " + this.levelState);

		// ratio is a percentage of the 480-unit reference height; a base height of 800 gives
		// 166.67 and a fade of about 1.67.
		float ratio = GameStateManager.getBaseHeight() * 100f / 480f;
		setFadeX(0.01f * ratio);
		setFlipped(false);
		buildSheets();
		// Sheet 0 stays active and the others start deactivated, which matches the initial
		// currentSheetIndex of 0.
		for (int i = 1; i < sheets.length; i++) {
			sheets[i].deactivate();
		}

		fadeIn = new SlideToAnimation(this, 0.05f);
		fadeOut = new FadeOutAction(this, 0.2f);

		nextButton = new Glyph(this, "map-sheet-next");
		prevButton = new Glyph(this, "map-sheet-prev");

		fadeIn.setFinished(false);
		fadeOut.setFinished(false);
		prevButton.setState(1);
		nextButton.setState(1);
		this.addAction(fadeIn);
		this.addAction(fadeOut);

		this.addChild(nextButton);
		this.addChild(prevButton);

		prevButton.setHeight(64);
		prevButton.setWidth(64);
		nextButton.setHeight(64);
		nextButton.setWidth(64);
		nextButton.setX(250f);
		nextButton.setY(50f);

		prevButton.setX(150f);
		prevButton.setY(50f);

	}

	/**
	 * Entries are 1-based level numbers, each optionally ending in g. With "1,2g,3": index 1 is
	 * level 2, found with g, so STATE_SURRENDERED; index 3 is level 4, not found, so STATE_LOCKED;
	 * index 0 is available even when absent. A non-numeric entry throws, and the catch removes the
	 * saved key and returns locked for every level above 1.
	 */
	private int getLevelState(int levelIndex) {
		// Converts the 0-based dot index to the 1-based number stored in the string.
		levelIndex++;
		try {
			String levels[] = levelState.split(",");
			for (int i = 0; i < levels.length; i++) {
				boolean hasArtifact = false;
				int lvlId = -1;
				if (levels[i].endsWith("g")) {
					String lvlIdText = levels[i].substring(0, levels[i]
							.length() - 1);
					lvlId = Integer.parseInt(lvlIdText);
					hasArtifact = true;
				} else {
					lvlId = Integer.parseInt(levels[i]);
					hasArtifact = false;
				}
				if (lvlId == levelIndex) {
					if (hasArtifact) {
						return LevelDot.STATE_SURRENDERED;
					}
					return LevelDot.STATE_AVAILABLE;
				}
			}
			if (levelIndex > 1) {
				return LevelDot.STATE_LOCKED;
			}
			return LevelDot.STATE_AVAILABLE;
		} catch (Exception e) {
			Log.e("SameDroid2: LevelChooser",
					"Something go wrong during parsing Lvl state information, decite to drop informations: "
							+ levelState);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove(getStateKey());
			editor.commit();
			if (levelIndex > 1) {
				return LevelDot.STATE_LOCKED;
			}
		}
		return LevelDot.STATE_AVAILABLE;

	}

	protected abstract void buildSheets();

	/**
	 * Shifts x by 8 and scales y + 8 by base height / 480. At height 480, (40, 415) becomes (48,
	 * 423); at 960 it becomes (48, 846). The dot keeps the state read here, because LevelDot
	 * offers no way to change it.
	 */
	protected void addLevelDot(int index, MapSheet sheet, float x, float y) {
		float ratio = GameStateManager.getBaseHeight() * 100f / 480f * 0.01f;
		LevelDot ld = new LevelDot(sheet, index, getLevelState(index));
		float offset = 8.0f;
		sheet.addItem(ld, x + offset, ratio * (y + offset));
	}

	public void setOnPlay(Callback onPlay) {
		this.onPlay = onPlay;
	}

	protected abstract String getStateKey();

	public void setOnBack(Callback onBack) {
		this.onBack = onBack;
	}

	/**
	 * The current onBack is used, so a value set through setOnBack replaces the constructor's; it
	 * must not be null here, and the same holds for onPlay in onActivate.
	 */
	protected void onDeactivate() {
		this.fadeOut.setFinished(true);
		this.fadeIn.setFinished(false);
		onBack.call();
	}

	/**
	 * The touched arrow switches to its bright image; onRelease switches both arrows back.
	 */
	protected void onPress(float touchX, float touchY) {
		sheets[currentSheetIndex].onTouch(touchX, touchY);
		if (nextButton.containsPoint(touchX, touchY)) {
			nextButton.setImageName("map-sheet-next-bright");
		} else if (prevButton.containsPoint(touchX, touchY)) {
			prevButton.setImageName("map-sheet-prev-bright");
		}
	}

	protected void onActivate() {
		this.fadeIn.setFinished(true);
		this.fadeOut.setFinished(false);
		onPlay.call();
	}

	/**
	 * Forwards to ToggleButton but always reports the move as not consumed.
	 */
	public boolean onTouchMove(float x, float y) {
		super.onTouchMove(x, y);
		return false;
	}

	protected void onHoverEnter(float x, float y) {
	}

	protected void onHoverExit(float x, float y) {
	}

	/**
	 * Images are restored first, so a release anywhere ends the highlight. Paging stops at the
	 * ends: next does nothing on the last sheet and previous does nothing on the first. The old
	 * sheet is deactivated before the new one is activated.
	 */
	protected void onRelease(float x, float y) {
		nextButton.setImageName("map-sheet-next");
		prevButton.setImageName("map-sheet-prev");
		for (int i = 0; i < sheets.length; i++) {
			sheets[currentSheetIndex].onSelect(x, y, gameState);
		}
		if (nextButton.containsPoint(x, y)) {
			Log.i("LevelChooser", "FingerUp");
			if (currentSheetIndex + 1 < sheets.length) {
				sheets[currentSheetIndex].deactivate();
				currentSheetIndex++;
				sheets[currentSheetIndex].activate();
			}
		} else if (prevButton.containsPoint(x, y)) {
			if (currentSheetIndex > 0) {
				sheets[currentSheetIndex].deactivate();
				currentSheetIndex--;
				sheets[currentSheetIndex].activate();
			}
		}
	}
}
