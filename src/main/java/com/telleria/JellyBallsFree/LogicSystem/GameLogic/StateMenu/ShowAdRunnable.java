package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.achievements.AchievementManager;

/**
 * Runs on whichever thread it is posted to, and always calls onConnected whatever the current
 * availability.
 */
class ShowAdRunnable implements Runnable {
    final OpenFeintItem item;

    ShowAdRunnable(OpenFeintItem openfeintitem) {
        item = openfeintitem;
    }

    @Override
    public void run() {
        AchievementManager.getInstance().onConnected();
    }
}
