/*
 * Handles the try-again button of the lose dialog: passes state 3 to the host activity, dismisses
 * the dialog, then tells the host it has closed.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class TryAgainListener implements View.OnClickListener {
	final LoseDialog owner;
	final private Activity hostActivity;
	final private Dialog loseDialog;

	TryAgainListener(LoseDialog loseDialog, Activity activity, Dialog dialog) {
		owner = loseDialog;
		hostActivity = activity;
		this.loseDialog = dialog;
	}

	@Override
	public void onClick(View view) {
		((JellyBallsAndroid) hostActivity).changeState(3);
		loseDialog.dismiss();
		if (hostActivity instanceof JellyBallsAndroid)
			((JellyBallsAndroid) hostActivity).onDialogClose();
	}
}
