package com.telleria.JellyBallsFree;

import android.content.DialogInterface;

/**
 * Dialog button that acknowledges the end of a game.
 */
class GameOverClickListener implements DialogInterface.OnClickListener {
   final JellyBallsAndroid owner;

   GameOverClickListener(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      // Calls the logic directly from the dialog callback rather than through queueTask.
      this.owner.gameThread.getLogic().confirmGameOver();
   }
}
