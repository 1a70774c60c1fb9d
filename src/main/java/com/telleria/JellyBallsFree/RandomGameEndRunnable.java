/*
 * Deferred task that sets the main game state to 1 through the owning activity's game logic.
 */
package com.telleria.JellyBallsFree;

class RandomGameEndRunnable implements Runnable {
   final RandomGameEndClickListener listener;

   RandomGameEndRunnable(RandomGameEndClickListener clickListener) {
      this.listener = clickListener;
   }

   public void run() {
      this.listener.owner.gameThread.getLogic().setMainGameState(1);
   }
}
