/*
 * Menu callback that posts an AchievementToggleRunnable to the Android UI thread, so the toggle
 * runs there and not on the caller's thread; menu.context must be an Activity.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.app.Activity;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class MenuInfoClick implements Callback {
    final StateGameMenu menu;

    MenuInfoClick(StateGameMenu stategamemenu) {

        menu = stategamemenu;
    }

    @Override
    public void call() {
        ((Activity) menu.context).runOnUiThread(new AchievementToggleRunnable(this));
    }
}
