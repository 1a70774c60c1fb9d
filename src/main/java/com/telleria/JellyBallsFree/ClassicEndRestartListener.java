/*
 * Restart button of the classic end dialog: calls changeState(3) on the activity, which must be a
 * JellyBallsAndroid, then dismisses the dialog.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class ClassicEndRestartListener implements View.OnClickListener {
   final ClassicEndGameRunnable owner;
   private final Activity activity;
   private final Dialog dialog;

   ClassicEndRestartListener(ClassicEndGameRunnable owner, Activity activity, Dialog dialog) {
      this.owner = owner;
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      ((JellyBallsAndroid)this.activity).changeState(3);
      this.dialog.dismiss();
   }
}
