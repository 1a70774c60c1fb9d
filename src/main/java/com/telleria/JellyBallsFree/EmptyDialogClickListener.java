/*
 * Dialog button callback that does nothing, so pressing that button only closes the dialog; it
 * holds the owning activity.
 */
package com.telleria.JellyBallsFree;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
   final JellyBallsAndroid owner;

   EmptyDialogClickListener(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
