/*
 * Dialog button callback with an empty body, so the click changes no game state; it keeps a
 * reference to the owning activity.
 */
package com.telleria.JellyBallsFree;

import android.content.DialogInterface;

class EmptyDialogClickListenerThree implements DialogInterface.OnClickListener {
   final JellyBallsAndroid owner;

   EmptyDialogClickListenerThree(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
