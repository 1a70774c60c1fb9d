/*
 * When the reset dialog is cancelled, stores the menu state in preferences and passes a
 * ResetProgressCancelRunnable to the game thread to change the logic state.
 */
package com.telleria.JellyBallsFree;

import android.content.Context;
import android.content.DialogInterface;

class ResetProgressCancelListener implements DialogInterface.OnCancelListener {
   final JellyBallsAndroid owner;

   ResetProgressCancelListener(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void onCancel(DialogInterface dialog) {
      PreferenceIdCollection.resetGameStateToMenu(this.owner.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE).edit());
      this.owner.gameThread.setPendingTask(new ResetProgressCancelRunnable(this));
   }
}
