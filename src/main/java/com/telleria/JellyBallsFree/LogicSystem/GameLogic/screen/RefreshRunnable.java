/*
 * Runnable that keeps a ClassicGameScreen; the screen posts it to the UI thread through
 * runOnUiThread.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.screen;

class RefreshRunnable implements Runnable {
    final ClassicGameScreen screen;

    RefreshRunnable(ClassicGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
    }
}
