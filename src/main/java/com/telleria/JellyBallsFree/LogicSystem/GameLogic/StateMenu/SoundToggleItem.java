/*
 * Swaps the sound setting in GameSettings between 1 and 2 on selection, and labels itself
 * menu-sound-on only for 1.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.settings.GameSettings;

public class SoundToggleItem extends MenuItem {

	public SoundToggleItem(int id, float x, float y, float width,
			float height, int direction, float offset) {
		super(id, x, y, width, height, direction, offset);
	}

	@Override
	protected void onSelect() {
		GameSettings settings = GameSettings.getInstance();
		int sound = settings.getSound();

        // 1 - sound on, 2 - sound off
        if (sound == 1) {
            settings.setSound(2);
        } else if (sound == 2) {
            settings.setSound(1);
        }
	}

	@Override
	protected String getLabel() {
        // Other values read as off, and selecting does not change them.
        return (GameSettings.getInstance().getSound() == 1) ? "menu-sound-on" : "menu-sound-off";
	}

}
