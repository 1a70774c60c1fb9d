/*
 * Cycles the shield difficulty in GameSettings on each selection, 1 to 2 to 3 and back to 1, and
 * names the star sprite for the current level as the label.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.settings.GameSettings;

/**
 * Cycles the difficulty through
 * 1 - easy
 * 2 - medium
 * 3 - hard
 */
public class ShieldDifficultyItem extends MenuItem {

    public ShieldDifficultyItem(int id, float x, float y, float width,
                     float height, int direction, float offset) {
        super(id, x, y, width, height, direction, offset);
    }

    @Override
    protected void onSelect() {
        GameSettings settings = GameSettings.getInstance();
        int level = settings.getDifficultyShield();

        // No branch handles levels outside 1 to 3, so a selection leaves those unchanged.
        if (level == 1) {
            settings.setDifficultyShield(2);
        } else if (level == 2) {
            settings.setDifficultyShield(3);
        } else if (level == 3) {
            settings.setDifficultyShield(1);
        }
    }

    @Override
    protected String getLabel() {
        int level = GameSettings.getInstance().getDifficultyShield();

        // Those levels are shown with the stars-hard key.
        return level == 1 ? "stars-easy"
                : level == 2 ? "stars-medium"
                : level == 3 ? "stars-hard"
                : "stars-hard";
    }

}
