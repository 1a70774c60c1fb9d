/*
 * Shows the classic-mode end-of-game dialog on the UI thread. It compares the finished score with
 * the saved high score and wires restart and menu buttons, whose listeners change the activity
 * state and close the dialog.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.telleria.JellyBallsFree.settings.GameSettings;

class ClassicEndGameRunnable implements Runnable {
   private final Activity activity;
   private final int score;

   ClassicEndGameRunnable(Activity activity, int score) {
      this.activity = activity;
      this.score = score;
   }

   public void run() {
      Dialog dialog = new Dialog(this.activity);
      dialog.setContentView(R.layout.generate_classic_end_game);
      dialog.setTitle(R.string.game_end_activity_title);
      TextView titleView = (TextView)dialog.findViewById(R.id.generate_classic_hi_score_text);
      TextView pointsView = (TextView)dialog.findViewById(R.id.generate_classic_hi_score_points);
      GameSettings settings = GameSettings.getInstance();
      // With no GameSettings instance, run returns without building listeners or showing the
      // dialog.
      if(settings != null) {
         int hiScore = settings.getHiScore();
         // Only a strictly higher score counts. Score 120 against 100 shows the new-record text
         // and saves 120, while a tie at 100 falls to the else branch.
         if(this.score > hiScore) {
            String newHiScoreText = this.activity.getString(R.string.generate_classic_new_hiscore);
            titleView.setShadowLayer(3.5F, 0.0F, 0.0F, -1342965249);
            titleView.setTextSize(25.0F);
            titleView.setTextColor(Color.WHITE);
            titleView.setText(newHiScoreText);
            pointsView.setText(String.valueOf(this.score));
            settings.setHiScore(this.score);
         } else {
            // Otherwise the title shows the text from ClassicLabels, and the points show the
            // stored high score rather than this game's score.
            String label = new ClassicLabels(this).describeClassic(this.activity, settings);
            titleView.setTextSize(20.0F);
            titleView.setTextColor(Color.WHITE);
            titleView.setText(label);
            pointsView.setText(String.valueOf(hiScore));
         }

         ((Button)dialog.findViewById(R.id.generate_classic_button_restart)).setOnClickListener(new ClassicEndRestartListener(this, this.activity, dialog));
         ((Button)dialog.findViewById(R.id.generate_classic_button_menu)).setOnClickListener(new ClassicEndMenuListener(this, this.activity, dialog));
         dialog.show();
      }

   }
}
