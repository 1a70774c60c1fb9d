/*
 * Android screen that shows the credits layout and hands its back button to CreditsCloseListener.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.telleria.JellyBallsFree.R;

public class CreditsActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.credits);

		Button backBt = (Button) findViewById(R.id.button_credits_back);
		backBt.setOnClickListener(new CreditsCloseListener(this));

	}

	/**
	 * Finishing on stop destroys the screen once it is hidden, so it is not resumed later.
	 */
	protected void onStop() {
		this.finish();
		super.onStop();
	}
}
