package com.telleria.JellyBallsFree;

import android.content.DialogInterface;
import android.view.KeyEvent;

class EndGameKeyListener implements DialogInterface.OnKeyListener {
	final EndGameDialog owner;

	EndGameKeyListener(EndGameDialog endGameDialog) {
		owner = endGameDialog;
	}

	// Swallows the search key; every other key is handled normally.
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true marks the key as consumed, so search never reaches the dialog's default
		// handling.
		return event.getKeyCode() == KeyEvent.KEYCODE_SEARCH;
	}
}
