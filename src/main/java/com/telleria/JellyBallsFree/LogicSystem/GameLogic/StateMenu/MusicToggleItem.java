/*
 * Swaps the music setting in GameSettings between 3 and 4 on selection, and shows menu-music-on
 * only when the value is 3.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.settings.GameSettings;

public class MusicToggleItem extends MenuItem {

    public MusicToggleItem(int id, float x, float y, float width,
                           float height, int direction, float offset) {
        super(id, x, y, width, height, direction, offset);
    }

    @Override
    protected void onSelect() {
        GameSettings settings = GameSettings.getInstance();
        int music = settings.getMusic();

        // 3 - music on, 4 - music off
        if (music == 3) {
            settings.setMusic(4);
        } else if (music == 4) {
            settings.setMusic(3);
        }
    }

    @Override
    protected String getLabel() {
        // Any value other than 3 shows the off label, and selecting such a value outside the pair
        // leaves it unchanged.
        return (GameSettings.getInstance().getMusic() == 3) ? "menu-music-on" : "menu-music-off";
    }
}
