/*
 * Builds and shows the all-levels-passed dialog. SteeringDialogs posts it with runOnUiThread, and
 * its OK button gets a listener holding this same dialog so it can dismiss it.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;

class AllLevelsPassedRunnable implements Runnable {
   private final Activity activity;

   AllLevelsPassedRunnable(Activity activity) {
      this.activity = activity;
   }

   public void run() {
      Dialog dialog = new Dialog(this.activity);
      dialog.setContentView(R.layout.all_lvl_passed);
      dialog.setTitle(R.string.lvl_passed_activity_title);
      ((Button)dialog.findViewById(R.id.button_all_passed_ok)).setOnClickListener(new AllLevelsPassedOkListener(this, this.activity, dialog));
      dialog.show();
   }
}
