/*
 * When the end-game dialog is cancelled, this opens an editor on the SameDroid2Prefs preferences
 * and hands it to PreferenceIdCollection.resetGameStateToMenu. It then passes state 2 to the host
 * activity and tells the host the dialog has closed.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class CancelListener implements DialogInterface.OnCancelListener {
	final EndGameDialog owner;
	final private Activity hostActivity;

	CancelListener(EndGameDialog endGameDialog, Activity activity) {
		owner = endGameDialog;
		hostActivity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// This is the same file name that GameRenderer.resize hands to GameStateManager.
		SharedPreferences preferences = hostActivity.getSharedPreferences(
				"SameDroid2Prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = preferences.edit();
		PreferenceIdCollection.resetGameStateToMenu(preferencesEditor);
		((JellyBallsAndroid) hostActivity).changeState(2);
		if (hostActivity instanceof JellyBallsAndroid)
			((JellyBallsAndroid) hostActivity).onDialogClose();
	}
}
