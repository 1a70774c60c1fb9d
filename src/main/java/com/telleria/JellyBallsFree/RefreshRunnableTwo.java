/*
 * Second Runnable that asks the activity's game view to refresh.
 */
package com.telleria.JellyBallsFree;

class RefreshRunnableTwo implements Runnable {
   final JellyBallsAndroid owner;

   RefreshRunnableTwo(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void run() {
      this.owner.gameView.refresh();
   }
}
