/*
 * Runnable that, when run, reports a connection to the shared AchievementManager instance by
 * calling its onConnected method.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.achievements.AchievementManager;

class AchievementConnectRunnable implements Runnable {
    final OpenFeintItem item;

    AchievementConnectRunnable(OpenFeintItem openfeintitem) {
        item = openfeintitem;
    }

    @Override
    public void run() {
        AchievementManager.getInstance().onConnected();
    }
}
