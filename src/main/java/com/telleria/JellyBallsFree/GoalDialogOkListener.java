/*
 * Closes the level goal dialog, first opening the steering info dialog with the given picture and
 * text when the goal runnable asked for it.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class GoalDialogOkListener implements View.OnClickListener {
   final GoalDialogRunnable owner;
   private final boolean showSteeringInfo;
   private final int steeringPicture;
   private final int steeringText;
   private final Activity activity;
   private final Dialog dialog;

   GoalDialogOkListener(GoalDialogRunnable owner, boolean showSteeringInfo, int steeringPicture, int steeringText, Activity activity, Dialog dialog) {
      this.owner = owner;
      this.showSteeringInfo = showSteeringInfo;
      this.steeringPicture = steeringPicture;
      this.steeringText = steeringText;
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      // This runs inside a click callback on the UI thread, so the steering dialog is built
      // directly instead of through runOnUiThread.
      if(this.showSteeringInfo) {
         SteeringDialogs.showSteeringInfo(this.steeringPicture, this.steeringText, this.activity);
      }

      this.dialog.dismiss();
   }
}
