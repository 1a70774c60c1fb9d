/*
 * Entry points for the game's dialogs. Every method except showSteeringInfo only posts a dialog
 * Runnable with runOnUiThread, so it can be called from the game loop thread. showSteeringInfo
 * builds its dialog directly and so must itself run on the UI thread, as it does from the goal
 * dialog's OK button.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class SteeringDialogs {
   public static void showSteeringInfo(int pictureRes, int textRes, Activity activity) {
      Dialog dialog = new Dialog(activity);
      dialog.setContentView(R.layout.stering_info);
      dialog.setTitle(R.string.stering_info_title_text);
      ((ImageView)dialog.findViewById(R.id.stering_gravity_picture)).setImageResource(pictureRes);
      ((TextView)dialog.findViewById(R.id.stering_info_text)).setText(textRes);
      CheckBox box = (CheckBox)dialog.findViewById(R.id.show_stering_info_box);
      ((Button)dialog.findViewById(R.id.stering_ok)).setOnClickListener(new SteeringInfoOkListener(box, activity, textRes, dialog));
      dialog.show();
   }

   public static void showClassicEndGame(int score, Activity activity) {
      activity.runOnUiThread(new ClassicEndGameRunnable(activity, score));
   }

   public static void showLevelPassed(Activity activity) {
      activity.runOnUiThread(new LevelPassedRunnable(activity));
   }

   public static void showMessage(String message, Activity activity) {
      activity.runOnUiThread(new LoseDialog(activity, message));
   }

   public static void showTextDialog(String title, String text, String hint, Activity activity) {
      activity.runOnUiThread(new EndGameDialog(activity, title, text, hint));
   }

   public static void showGoalDialog(String goalText, boolean showTip, boolean showSteeringInfo, int steeringPicture, int steeringText, Activity activity) {
      activity.runOnUiThread(new GoalDialogRunnable(activity, goalText, showTip, showSteeringInfo, steeringPicture, steeringText));
   }

   public static void showAllLevelsPassed(Activity activity) {
      activity.runOnUiThread(new AllLevelsPassedRunnable(activity));
   }
}
