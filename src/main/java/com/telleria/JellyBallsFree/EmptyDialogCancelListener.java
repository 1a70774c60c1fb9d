/*
 * Dialog cancel callback that does nothing, so cancelling leaves game state untouched; it holds
 * the owning activity.
 */
package com.telleria.JellyBallsFree;

import android.content.DialogInterface;

class EmptyDialogCancelListener implements DialogInterface.OnCancelListener {
   final JellyBallsAndroid owner;

   EmptyDialogCancelListener(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void onCancel(DialogInterface dialog) {
   }
}
