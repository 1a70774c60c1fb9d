/*
 * Draws the shield as a GameObject with a "shield" sprite and a BounceBall action. The object's Y
 * is stored as offsetY, the row's Y minus 480, and getShieldY adds the 480 back, so callers get
 * the row's Y. rowIndex is saved and restored under a single preferences key, defaulting to 4.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class ShieldLine extends GameObject {

	private float offsetY;
	private int rowIndex;
	private SpriteObject shieldPart;
	private BounceBall ball;

	public ShieldLine(int rowIndex) {
		super(2);
		offsetY = BaseGroupBall.rowToY(rowIndex) - 480.0F;
		this.rowIndex = rowIndex;
		super.setX(0);
		super.setY(offsetY);
		shieldPart = new SpriteObject(this,"shield");
	    ball = new BounceBall(this);
		shieldPart.setFinished(true);
		ball.setFinished(false);
		addAction(shieldPart);
		addAction(ball);
	}

	public void scrollDown() {
		offsetY -= 37.0F;
		// scrollDown shifts only the target by one 37-unit row and lets BounceBall animate toward
		// it, while setRow sets Y at once.
		ball.launch(offsetY);
		rowIndex--;
	}

	public void setRow(int row) {
		this.rowIndex = row;
		offsetY = BaseGroupBall.rowToY(rowIndex)
				- 480.0F;
		super.setY(offsetY);
	}

	public void saveRowIndex(SharedPreferences.Editor editor) {
		editor.putInt("Shield_grid_from_up", rowIndex);
	}

	public void restoreRowIndex(SharedPreferences preferences) {
		setRow(preferences.getInt("Shield_grid_from_up", 4));
	}

	public float getShieldY() {
		return offsetY + 480.0F;
	}

}
