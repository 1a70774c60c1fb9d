/*
 * Builds and shows the level-passed dialog and attaches an OK listener bound to this dialog;
 * SteeringDialogs runs it on the UI thread.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

class LevelPassedRunnable implements Runnable {
   private final Activity activity;

   LevelPassedRunnable(Activity activity) {
      this.activity = activity;
   }

   public void run() {
      Dialog dialog = new Dialog(this.activity);
      dialog.setContentView(R.layout.lvl_passed);
      dialog.setTitle(R.string.lvl_passed_activity_title);
      ((Button)dialog.findViewById(R.id.button_passed_ok)).setOnClickListener(new LevelPassedOkListener(this, dialog));
      dialog.show();
   }
}
