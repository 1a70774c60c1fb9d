/*
 * Flips the logical-mode gravity-arrows flag in GameSettings on each selection, and labels itself
 * menu-logical-arrow-on or menu-logical-arrow-off according to the flag's value when asked.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.settings.GameSettings;

public class LogicalArrowItem extends MenuItem {

	public LogicalArrowItem(int id, float x, float y, float width,
			float height, int direction, float offset) {
		super(id, x, y, width, height, direction, offset);
	}

	@Override
	protected void onSelect() {
		GameSettings settings = GameSettings.getInstance();
		settings.setGravityArrowsInLogical(!settings.isGravityArrowsInLogical());
	}

	@Override
	protected String getLabel() {
		return GameSettings.getInstance().isGravityArrowsInLogical() ? "menu-logical-arrow-on" : "menu-logical-arrow-off";
	}

}
