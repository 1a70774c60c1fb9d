/*
 * Handles the menu button of the end-game dialog: passes state 2 to the host activity (the same
 * code CancelListener uses), dismisses the dialog, then tells the host it closed.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class MenuListener implements View.OnClickListener {
	final EndGameDialog owner;
	final private Activity hostActivity;
	final private Dialog endGameDialog;

	MenuListener(EndGameDialog endGameDialog, Activity activity, Dialog dialog) {
		owner = endGameDialog;
		hostActivity = activity;
		this.endGameDialog = dialog;
	}

	@Override
	public void onClick(View view) {
		((JellyBallsAndroid) hostActivity).changeState(2);
		endGameDialog.dismiss();
		if (hostActivity instanceof JellyBallsAndroid)
			((JellyBallsAndroid) hostActivity).onDialogClose();
	}
}
