/*
 * Base for settings entries: subclasses change a setting in onSelect and name the label sprite in
 * getLabel. Activation slides the entry in and shows the label, hover drives the press glow, and
 * release applies the setting, then refreshes the label.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;

public abstract class MenuItem extends ToggleButton {

	private SpriteObject label;
	private PressAnimator pressAnimator;
	private SlideAnimator slideAnimator;

	public MenuItem(int id, float x, float y, float width, float height, int direction, float offset) {
		super(3, 0, id, x, y, width, height);

		// Set before both animators are built because each snapshots brightness: PressAnimator
		// saves 0.9 and SlideAnimator fades up to it.
		setBrightness(0.9F);

		// getLabel runs here, before any subclass constructor body, so overrides must not read
		// their own instance fields.
		label = new SpriteObject(this, getLabel());

		pressAnimator = new PressAnimator(this);
		slideAnimator = new SlideAnimator(this,direction, offset);

		label.setFinished(false);

		pressAnimator.setFinished(false);
		slideAnimator.setFinished(false);

		addAction(label);
		addAction(pressAnimator);
		addAction(slideAnimator);
	}

	protected abstract void onSelect();
	protected abstract String getLabel();

	@Override
	protected void onDeactivate() {
		slideAnimator.setPhase(SlideAnimator.PHASE_EXIT);
	}

	@Override
	protected void onPress(float x, float y) {
	}

	@Override
	protected void onActivate() {
		slideAnimator.setPhase(SlideAnimator.PHASE_FADE_IN);

		label.setFinished(true);
	}

	@Override
	protected void onRelease(float x, float y) {
		onSelect();
		label.setResourceName(getLabel());

		pressAnimator.setFinished(true);
		pressAnimator.setState(PressAnimator.STATE_BACK);
	}

	@Override
	protected void onHoverEnter(float x, float y) {
		pressAnimator.setFinished(true);
		pressAnimator.setState(PressAnimator.STATE_ON_THE_WAY);
	}

	@Override
	protected void onHoverExit(float x, float y) {
		pressAnimator.setFinished(true);
		pressAnimator.setState(PressAnimator.STATE_BACK);
	}
}
