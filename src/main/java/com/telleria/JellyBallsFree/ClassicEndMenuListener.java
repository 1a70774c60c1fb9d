/*
 * Menu button of the classic end dialog: calls changeState(2) on the activity, which must be a
 * JellyBallsAndroid, then dismisses the dialog.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class ClassicEndMenuListener implements View.OnClickListener {
   final ClassicEndGameRunnable owner;
   private final Activity activity;
   private final Dialog dialog;

   ClassicEndMenuListener(ClassicEndGameRunnable owner, Activity activity, Dialog dialog) {
      this.owner = owner;
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      ((JellyBallsAndroid)this.activity).changeState(2);
      this.dialog.dismiss();
   }
}
