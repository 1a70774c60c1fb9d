package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.TouchListener;
import com.telleria.JellyBallsFree.settings.GameSettings;

/**
 * Entry tied to one menu stage (levelIndex). It reacts to touches only while that stage is
 * current.
 */
public class DifficultyButton extends GameObject implements StateListener,
		TouchListener {
	private int levelIndex;
	private SpriteObject label;
	private PressAnimator pointer;
	private SlideAnimator indicator;
	private String labelKey;
	
	public DifficultyButton(float xOff, float yOff, float posX, float posY, int phase,
			float distance, int forLevel, boolean confEnabled) {
		super(4, xOff, yOff);
		x = posX;
		y = posY;
		brightness = 0.9f;
		levelIndex = forLevel;
		labelKey = defaultLabel();
		
		// Registers in static lists at construction, so a SelectionNotifier must already exist.
		SelectionNotifier.addListener(this);
		GameEngine.addTouchListener(this);
		label = new SpriteObject(this, labelKey);
		pointer = new PressAnimator(this);
		indicator = new SlideAnimator(this, phase, distance);
		
		// confEnabled sets the starting finished flag of all three actions.
		label.setFinished(confEnabled);
		pointer.setFinished(confEnabled);
		indicator.setFinished(confEnabled);
		
		addAction(label);
		addAction(pointer);
		addAction(indicator);
	}

	private void playClick() {
		GameSettings.getInstance();
	}

	private String defaultLabel() {
		GameSettings.getInstance();
		return "menu-dif-medium";
	}

	/**
	 * Becoming the target stage sets all three flags true and indicator phase 1. Leaving it, when
	 * old equals levelIndex, clears the pointer flag and sets phase 2. Other changes are ignored.
	 */
	public void onStateChanged(int target, int old) {
		if (levelIndex != target) {
			if (levelIndex != old) {
				return;
			}
			pointer.setFinished(false);
			indicator.setPhase(2);
			return;
		}
		label.setFinished(true);

		pointer.setFinished(true);

		indicator.setFinished(true);
		indicator.setPhase(1);
	}

	public boolean onTouchUp(float touchX, float touchY) {
		return false;
	}

	/**
	 * A press inside the bounds sets pointer state 1 and consumes the event. A press outside while
	 * in state 1 moves it to 3 without consuming.
	 */
	public boolean onTouchDown(float touchX, float touchY) {
		if (StateGameMenu.getMenuStage() != levelIndex) {
			return false;
		}
		if (containsPoint(touchX, touchY)) {
			pointer.setState(1);
			return true;
		}
		if (1 != pointer.getState())
			return false;
		pointer.setState(3);
		return false;
	}

	/**
	 * Any move in the current stage sets pointer state 3. The event is consumed only inside the
	 * bounds.
	 */
	public boolean onTouchMove(float touchX, float touchY) {
		if (StateGameMenu.getMenuStage() != levelIndex)
			return false;
		pointer.setState(3);
		if (containsPoint(touchX, touchY)) {
			playClick();
			return true;
		}

		return false;
	}
}
