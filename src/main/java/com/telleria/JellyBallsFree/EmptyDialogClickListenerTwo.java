/*
 * Dialog button callback with an empty body, so the press alters nothing in the game; it keeps a
 * reference to the owning activity.
 */
package com.telleria.JellyBallsFree;

import android.content.DialogInterface;

class EmptyDialogClickListenerTwo implements DialogInterface.OnClickListener {
   final JellyBallsAndroid owner;

   EmptyDialogClickListenerTwo(JellyBallsAndroid activity) {
      this.owner = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
