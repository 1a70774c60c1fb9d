/*
 * On a reset dialog click, stores the menu state in preferences and passes a ResetProgressRunnable
 * to the game thread to change the logic state.
 */
package com.telleria.JellyBallsFree;

import android.content.Context;
import android.content.DialogInterface;

class ResetProgressClickListener implements DialogInterface.OnClickListener {
   final JellyBallsAndroid owner;

   ResetProgressClickListener(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      PreferenceIdCollection.resetGameStateToMenu(this.owner.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE).edit());
      this.owner.gameThread.setPendingTask(new ResetProgressRunnable(this));
   }
}
