/*
 * Closes the steering info dialog. When its checkbox is ticked, it first stores a false show flag
 * under a key chosen by which text the dialog displayed.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

class SteeringInfoOkListener implements View.OnClickListener {
   private final CheckBox checkBox;
   private final Activity activity;
   private final int infoTextRes;
   private final Dialog dialog;

   SteeringInfoOkListener(CheckBox checkBox, Activity activity, int infoTextRes, Dialog dialog) {
      this.checkBox = checkBox;
      this.activity = activity;
      this.infoTextRes = infoTextRes;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      // With the box unticked nothing is written; inside this branch the box is ticked, so the
      // negations below yield false.
      if(this.checkBox.isChecked()) {
         SharedPreferences.Editor editor = this.activity.getSharedPreferences("SameDroid2Prefs", Context.MODE_PRIVATE).edit();
         // The gesture text id selects the gesture key, and any other text id writes the rotate
         // key.
         if(this.infoTextRes == R.string.stering_info_gesture_text) {
            boolean showGesture;
            if(!this.checkBox.isChecked()) {
               showGesture = true;
            } else {
               showGesture = false;
            }

            editor.putBoolean("SterringInfoActivity_gesture_show", showGesture);
         } else {
            boolean showRotate;
            if(!this.checkBox.isChecked()) {
               showRotate = true;
            } else {
               showRotate = false;
            }

            editor.putBoolean("SterringInfoActivity_rotate_show", showRotate);
         }

         editor.commit();
      }

      this.dialog.dismiss();
   }
}
