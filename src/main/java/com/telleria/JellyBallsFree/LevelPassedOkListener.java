/*
 * OK handler for the level-passed dialog that only dismisses the dialog it was given.
 */
package com.telleria.JellyBallsFree;

import android.app.Dialog;
import android.view.View;

class LevelPassedOkListener implements View.OnClickListener {
   final LevelPassedRunnable owner;
   private final Dialog dialog;

   LevelPassedOkListener(LevelPassedRunnable owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
