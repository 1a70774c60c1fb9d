/*
 * Menu entry bound to the logical manual-gravity flag in GameSettings; selecting negates it, and
 * the label key is menu-manual-gravity-on when it is set and menu-manual-gravity-off when not.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.settings.GameSettings;

public class ManualGravityItem extends MenuItem {

	public ManualGravityItem(int id, float x, float y, float width,
			float height, int direction, float offset) {
		super(id, x, y, width, height, direction, offset);
	}

	@Override
	protected void onSelect() {
		GameSettings settings = GameSettings.getInstance();
		settings.setLogicalManualGravity(!settings.isLogicalManualGravity());
	}

	@Override
	protected String getLabel() {
		return GameSettings.getInstance().isLogicalManualGravity() ? "menu-manual-gravity-on" : "menu-manual-gravity-off";
	}

}
