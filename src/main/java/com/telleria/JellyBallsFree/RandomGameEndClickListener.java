/*
 * On a dialog click, writes the menu state to preferences at once, then hands a
 * RandomGameEndRunnable to the game thread so the logic state change is deferred to it.
 */
package com.telleria.JellyBallsFree;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

class RandomGameEndClickListener implements DialogInterface.OnClickListener {
   final JellyBallsAndroid owner;

   RandomGameEndClickListener(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      PreferenceIdCollection.resetGameStateToMenu(this.owner.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE).edit());
      Log.i("JellyBallsAndroid", "Window End random Game");
      this.owner.gameThread.setPendingTask(new RandomGameEndRunnable(this));
   }
}
