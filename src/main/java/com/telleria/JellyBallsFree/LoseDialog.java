/*
 * When run, builds and shows the lose dialog with a fixed title and the constructor's message. It
 * wires try-again, return-to-menu and give-up buttons, each handed the Dialog so it can dismiss
 * it.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

class LoseDialog implements Runnable {
	final private Activity hostActivity;
	final private String loseString;

	LoseDialog(Activity activity, String string) {
		hostActivity = activity;
		loseString = string;
	}

	@Override
	public void run() {
		// Paired with the onDialogClose call that each of the three button listeners makes after
		// dismissing.
		if (hostActivity instanceof JellyBallsAndroid)
			((JellyBallsAndroid) hostActivity).onDialogOpen();
		Dialog loseDialog = new Dialog(hostActivity);
		loseDialog.setContentView(R.layout.lvl_losed);
		loseDialog.setTitle(R.string.game_end_activity_title);
		TextView textView = ((TextView) loseDialog.findViewById(R.id.lose_text));
		textView.setText(loseString);
		((Button) loseDialog.findViewById(R.id.button_lose_try_again))
				.setOnClickListener(new TryAgainListener(this, hostActivity,
						loseDialog));
		((Button) loseDialog.findViewById(R.id.button_lose_return_to_menu))
				.setOnClickListener(new ReturnToMenuListener(this,
						hostActivity, loseDialog));
		((Button) loseDialog.findViewById(R.id.button_lose_give_up))
				.setOnClickListener(new GiveUpListener(this, hostActivity,
						loseDialog));
		loseDialog.show();
	}
}
