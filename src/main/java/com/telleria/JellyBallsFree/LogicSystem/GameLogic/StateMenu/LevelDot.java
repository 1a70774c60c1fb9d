/*
 * Map marker for one level: a Glyph whose image follows one of three states, with a TextRenderer
 * child showing the 1-based level number. showChoosing swaps to a highlighted image and shifts the
 * dot by -8 on both axes. It moves the label by +8 at the same time, so the number keeps its
 * place. onTick reapplies the state image and undoes that shift.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.text.stage.TextRenderer;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.Glyph;

public class LevelDot extends Glyph {

	private int index;
	private TextRenderer label;
	private int state;

	private float offsetX = 0f;
	private float offsetY = 0f;

	public LevelDot(GameObject masterNode, int index, int state) {
		super(masterNode, "lvl-dot-unavailable", 1);
		this.setState(1);
		this.index = index;
		this.state = state;

		label = new TextRenderer(this);
		label.setText(Integer.toString(index + 1));
		label.setX(22f);
		label.setY(10f);
		label.activate();
		addChild(label);
		onTick();
	}

	private void moveToPressed() {
		offsetX = -8f;
		offsetY = -8f;
		super.moveX(offsetX);
		super.moveY(offsetY);
		label.moveX(-offsetX);
		label.moveY(-offsetY);
	}

	/**
	 * Acts only while an offset is negative, then zeroes it, so a second call after one restore
	 * moves nothing.
	 */
	private void restorePosition() {
		if (offsetX < 0) {
			super.moveX(-1 * offsetX);
			label.moveX(offsetX);
			offsetX = 0;
		}
		if (offsetY < 0) {
			super.moveY(-1 * offsetY);
			label.moveY(offsetY);
			offsetY = 0;
		}
	}

	public void onTick() {
		// States other than 1, 2 and 3 keep the current image.
		if (this.state == STATE_LOCKED) {
			super.setImageName("lvl-dot-unavailable");
		} else if (this.state == STATE_SURRENDERED) {
			super.setImageName("lvl-dot-surrender");
		} else if (this.state == STATE_AVAILABLE) {
			super.setImageName("lvl-dot-available");
		}
		restorePosition();
	}
	
	public void applyScale(float scale) {
		setWidth(64);
		setHeight(64);
		// Fade becomes 2 - scale; a scale of 0.5 gives 1.5, and a scale of 1 gives 1.
		setFadeX(1f - scale + 1);
		setMirrored(true);
		label.setMirrored(true);
	}

	
	/**
	 * A locked dot keeps its image but is still shifted.
	 */
	public void showChoosing() {
		if (this.state == STATE_AVAILABLE) {
			this.setImageName("lvl-dot-choose");
		} else if (this.state == STATE_SURRENDERED) {
			this.setImageName("lvl-dot-surrender-choose");
		}
		moveToPressed();
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * True for states 2 and 3 only, so locked dots cannot be picked.
	 */
	public boolean isSelectable() {
		return this.state == STATE_AVAILABLE || this.state == STATE_SURRENDERED;
	}

	public static final int STATE_LOCKED = 1;
	public static final int STATE_AVAILABLE = 2;
	public static final int STATE_SURRENDERED = 3;
}
