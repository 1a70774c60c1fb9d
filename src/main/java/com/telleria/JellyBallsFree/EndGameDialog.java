/*
 * When run, builds and shows the end-game dialog, filling its title, text and hint from the
 * constructor strings. It attaches restart and menu click listeners, a cancel listener and a key
 * listener. The button listeners receive the Dialog so they can dismiss it themselves.
 * onDialogOpen is called before the dialog is built, and the restart, menu and cancel paths each
 * call onDialogClose afterwards.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

class EndGameDialog implements Runnable {
	final private Activity hostActivity;
	final private String titleString;
	final private String endGameString;
	final private String endGameHintString;

	EndGameDialog(Activity activity, String titleString, String endGameString,
			String endGameHintString) {
		hostActivity = activity;
		this.titleString = titleString;
		this.endGameString = endGameString;
		this.endGameHintString = endGameHintString;
	}

	@Override
	public void run() {
		if (hostActivity instanceof JellyBallsAndroid)
			((JellyBallsAndroid) hostActivity).onDialogOpen();
		Dialog endGameDialog = new Dialog(hostActivity);
		endGameDialog.setContentView(R.layout.end_game_dialog);
		endGameDialog.setTitle(titleString);
		((TextView) endGameDialog.findViewById(R.id.end_arcade_text))
				.setText(endGameString);
		((TextView) endGameDialog.findViewById(R.id.end_arcade_hint))
				.setText(endGameHintString);
		((Button) endGameDialog.findViewById(R.id.arcade_end_button_restart))
				.setOnClickListener(new RestartListener(this, hostActivity,
						endGameDialog));
		((Button) endGameDialog.findViewById(R.id.arcade_end_button_menu))
				.setOnClickListener(new MenuListener(this, hostActivity,
						endGameDialog));
		// No Dialog is passed here because cancelling already dismisses the dialog.
		endGameDialog.setOnCancelListener(new CancelListener(this,
				hostActivity));
		endGameDialog.setOnKeyListener(new EndGameKeyListener(this));
		endGameDialog.show();
	}
}
