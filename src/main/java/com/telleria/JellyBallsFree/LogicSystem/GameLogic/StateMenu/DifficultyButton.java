/*
 * Menu entry for one menu stage that draws a label sprite and drives a PressAnimator and a
 * SlideAnimator. At construction it registers with SelectionNotifier for stage changes and with
 * GameEngine for touches. Stage changes set the animators' flags and phase, and touches move the
 * pointer between states 1 and 3.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.GameEngine;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.TouchListener;
import com.telleria.JellyBallsFree.settings.GameSettings;

/**
 * Entry tied to one menu stage (stateId). It reacts to touches only while that stage is
 * current.
 */
public class DifficultyButton extends GameObject implements StateListener,
		TouchListener {
	private int stateId;
	private SpriteObject label;
	private PressAnimator pointer;
	private SlideAnimator indicator;
	private String labelKey;
	
	public DifficultyButton(float width, float height, float posX, float posY, int direction,
			float offset, int stateId, boolean confEnabled) {
		super(4, width, height);
		x = posX;
		y = posY;
		brightness = 0.9f;
		this.stateId = stateId;
		labelKey = defaultLabel();
		
		// SelectionNotifier's static listener stack exists only after its constructor runs and
		// before release, so this button must be built in that window.
		SelectionNotifier.addListener(this);
		GameEngine.addTouchListener(this);
		label = new SpriteObject(this, labelKey);
		pointer = new PressAnimator(this);
		indicator = new SlideAnimator(this, direction, offset);
		
		// confEnabled gives all three actions their starting finished flag; onStateChanged
		// overwrites these later.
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
	 * old equals stateId, clears the pointer flag and sets phase 2. Other changes are ignored.
	 */
	public void onStateChanged(int target, int old) {
		if (stateId != target) {
			if (stateId != old) {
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
	 * A hit sets pointer state 1 and consumes the event. A miss while the pointer is in state 1
	 * moves it to 3 without consuming it.
	 */
	public boolean onTouchDown(float touchX, float touchY) {
		if (StateGameMenu.getMenuStage() != stateId) {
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
	 * Any move on this stage sets pointer state 3, even outside the bounds; true is returned only
	 * when the point is inside.
	 */
	public boolean onTouchMove(float touchX, float touchY) {
		if (StateGameMenu.getMenuStage() != stateId)
			return false;
		pointer.setState(3);
		if (containsPoint(touchX, touchY)) {
			playClick();
			return true;
		}

		return false;
	}
}
