/*
 * Runnable that asks the activity's game view to refresh when executed.
 */
package com.telleria.JellyBallsFree;

class RefreshRunnable implements Runnable {
   final JellyBallsAndroid owner;

   RefreshRunnable(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void run() {
      this.owner.gameView.refresh();
   }
}
