/*
 * Menu entry bound to the arcade manual-gravity flag in GameSettings: each selection inverts the
 * flag, and the label key is menu-manual-arcade-gravity-on or -off depending on its current value.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.settings.GameSettings;

public class ManualArcadeGravityItem extends MenuItem {

	public ManualArcadeGravityItem(int id, float x, float y, float width,
			float height, int direction, float offset) {
		super(id, x, y, width, height, direction, offset);
	}

	@Override
	protected void onSelect() {
		GameSettings settings = GameSettings.getInstance();
		settings.setArcadeManualGravity(!settings.isArcadeManualGravity());
	}

	@Override
	protected String getLabel() {
		return GameSettings.getInstance().isArcadeManualGravity() ? "menu-manual-arcade-gravity-on"
				: "menu-manual-arcade-gravity-off";
	}

}
