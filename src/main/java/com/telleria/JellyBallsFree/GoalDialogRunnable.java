/*
 * Shows the level goal dialog with the given text on the UI thread and hides the tip line when
 * showTip is false. It passes the steering flag and resource ids on to the OK listener, which may
 * chain the steering info dialog.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class GoalDialogRunnable implements Runnable {
   private final Activity activity;
   private final String goalText;
   private final boolean showTip;
   private final boolean showSteeringInfo;
   private final int steeringPicture;
   private final int steeringText;

   /**
    * steeringPicture and steeringText are resource ids, read only when showSteeringInfo is true.
    */
   GoalDialogRunnable(Activity activity, String goalText, boolean showTip, boolean showSteeringInfo, int steeringPicture, int steeringText) {
      this.activity = activity;
      this.goalText = goalText;
      this.showTip = showTip;
      this.showSteeringInfo = showSteeringInfo;
      this.steeringPicture = steeringPicture;
      this.steeringText = steeringText;
   }

   public void run() {
      Dialog dialog = new Dialog(this.activity);
      dialog.setContentView(R.layout.lvl_goal);
      dialog.setTitle(R.string.goal_communicate_window_title);
      ((TextView)dialog.findViewById(R.id.goal_text)).setText(this.goalText);
      // GONE, not INVISIBLE, so the hidden tip also takes no layout space.
      if(!this.showTip) {
         ((TextView)dialog.findViewById(R.id.tip)).setVisibility(View.GONE);
      }

      ((Button)dialog.findViewById(R.id.button_goal_ok)).setOnClickListener(new GoalDialogOkListener(this, this.showSteeringInfo, this.steeringPicture, this.steeringText, this.activity, dialog));
      dialog.show();
   }
}
