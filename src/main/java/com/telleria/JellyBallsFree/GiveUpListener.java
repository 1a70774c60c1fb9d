/*
 * Handles the give-up button of the lose dialog: passes state 4 to the host activity, dismisses
 * the dialog, then tells the host it has closed.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class GiveUpListener implements View.OnClickListener {
	final LoseDialog owner;
	final private Activity hostActivity;
	final private Dialog loseDialog;

	GiveUpListener(LoseDialog loseDialog, Activity activity, Dialog dialog) {
		owner = loseDialog;
		hostActivity = activity;
		this.loseDialog = dialog;
	}

	@Override
	public void onClick(View view) {
		((JellyBallsAndroid) hostActivity).changeState(4);
		loseDialog.dismiss();
		if (hostActivity instanceof JellyBallsAndroid)
			((JellyBallsAndroid) hostActivity).onDialogClose();
	}
}
