/*
 * Flips the arcade gravity-arrows flag in the shared GameSettings instance on each selection, and
 * reports menu-arcade-arrow-on or menu-arcade-arrow-off as its label key from the flag's current
 * value.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.settings.GameSettings;

public class ArcadeArrowItem extends MenuItem {

	public ArcadeArrowItem(int id, float x, float y, float width,
			float height, int direction, float offset) {
		super(id, x, y, width, height, direction, offset);
	}

	@Override
	protected void onSelect() {
		GameSettings settings = GameSettings.getInstance();
		settings.setGravityArrowsInArcade(!settings.isGravityArrowsInArcade());
	}

	@Override
	protected String getLabel() {
		return GameSettings.getInstance().isGravityArrowsInArcade() ? "menu-arcade-arrow-on" : "menu-arcade-arrow-off";
	}

}
