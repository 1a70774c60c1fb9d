/*
 * Menu callback that starts HowToActivity from the menu's context, first letting the host activity
 * prepare for the change if its window has focus.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.app.Activity;
import android.content.Intent;

import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class HowToClick implements Callback {
    final StateGameMenu menu;

    HowToClick(StateGameMenu stategamemenu) {
        menu = stategamemenu;
    }

    @Override
    public void call() {
        // The casts require menu.context to be both an Activity and a JellyBallsAndroid; without
        // focus the preparation step is skipped, but the activity still starts.
        if (((Activity) menu.context).hasWindowFocus()) {
            ((JellyBallsAndroid) menu.context).prepareForActivityChange();
        }
        // With FLAG_ACTIVITY_CLEAR_TOP, if HowToActivity is already in the task, Android finishes
        // the activities above it instead of pushing a second copy on top.
        menu.context.startActivity(new Intent(menu.context, HowToActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
