/*
 * Callback that opens CreditsActivity from the menu's Android context, first calling onLeaveGame
 * when the activity has window focus.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.app.Activity;
import android.content.Intent;

import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class CreditsAction implements Callback {

    final StateGameMenu menu;

    CreditsAction(StateGameMenu menu) {
        this.menu = menu;
    }

    @Override
    public void call() {
        if (((Activity) menu.context).hasWindowFocus()) {
            ((JellyBallsAndroid) menu.context).onLeaveGame();
        }

        // If CreditsActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the activities
        // above it rather than stacking another.
        Intent intent = new Intent(menu.context, CreditsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        menu.context.startActivity(intent);
    }
}
