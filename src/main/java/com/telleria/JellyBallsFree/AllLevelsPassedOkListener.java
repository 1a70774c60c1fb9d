/*
 * Handles OK on the all-levels-passed dialog by switching the activity state to 2 and then closing
 * the dialog.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class AllLevelsPassedOkListener implements View.OnClickListener {
   final AllLevelsPassedRunnable owner;
   private final Activity activity;
   private final Dialog dialog;

   AllLevelsPassedOkListener(AllLevelsPassedRunnable owner, Activity activity, Dialog dialog) {
      this.owner = owner;
      this.activity = activity;
      this.dialog = dialog;
   }

   /**
    * The activity must be a JellyBallsAndroid, or the cast throws before the dialog is dismissed.
    */
   public void onClick(View view) {
      ((JellyBallsAndroid)this.activity).changeState(2);
      this.dialog.dismiss();
   }
}
