/*
 * Runnable that flips the achievement connection by asking the shared AchievementManager whether
 * it is available and then calling the opposite handler.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.achievements.AchievementManager;

class AchievementToggleRunnable implements Runnable {
    final MenuInfoClick infoClick;

    AchievementToggleRunnable(MenuInfoClick menuinfoclick) {
        infoClick = menuinfoclick;
    }

    @Override
    public void run() {
        // Unavailable leads to onConnected and available leads to onDisconnected, so the outcome
        // depends only on isAvailable at the moment the run happens.
        if (!AchievementManager.getInstance().isAvailable()) {
            AchievementManager.getInstance().onConnected();
        } else {
            AchievementManager.getInstance().onDisconnected();
        }
    }
}
