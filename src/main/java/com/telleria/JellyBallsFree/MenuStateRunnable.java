/*
 * Sets the game logic's main state to 1 through the activity's game thread.
 */
package com.telleria.JellyBallsFree;

class MenuStateRunnable implements Runnable {
   final JellyBallsAndroid owner;

   MenuStateRunnable(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void run() {
      this.owner.gameThread.getLogic().setMainGameState(1);
   }
}
