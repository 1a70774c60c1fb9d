/*
 * Deferred task that sets the main game state to 1 through the owning activity's logic.
 */
package com.telleria.JellyBallsFree;

class ResetProgressRunnable implements Runnable {
   final ResetProgressClickListener listener;

   ResetProgressRunnable(ResetProgressClickListener clickListener) {
      this.listener = clickListener;
   }

   public void run() {
      this.listener.owner.gameThread.getLogic().setMainGameState(1);
   }
}
