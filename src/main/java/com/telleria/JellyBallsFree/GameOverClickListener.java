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
      // Goes back to the menu the way the other dialogs' menu buttons do.
      this.owner.changeState(2);
   }
}
