package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Callback that opens this game's page in the market app, after the same leave hook as
 * CreditsAction.
 */
class MyAdClick implements Callback {

    final StateGameMenu menu;

    MyAdClick(StateGameMenu menu) {
        this.menu = menu;
    }

    @Override
    public void call() {
        if (((Activity) menu.context).hasWindowFocus()) {
            ((JellyBallsAndroid) menu.context).onLeaveGame();
        }

        menu.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telleria.JellyBallsFree")));
    }
}
