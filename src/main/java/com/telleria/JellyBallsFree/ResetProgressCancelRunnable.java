/*
 * Deferred task that sets the main game state to 1 through the owning activity's logic.
 */
package com.telleria.JellyBallsFree;

class ResetProgressCancelRunnable implements Runnable {
   final ResetProgressCancelListener listener;

   ResetProgressCancelRunnable(ResetProgressCancelListener cancelListener) {
      this.listener = cancelListener;
   }

   public void run() {
      this.listener.owner.gameThread.getLogic().setMainGameState(1);
   }
}
