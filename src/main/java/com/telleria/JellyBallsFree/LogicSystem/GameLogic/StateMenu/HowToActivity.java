/*
 * Android screen that shows the how-to layout and finishes itself whenever it is stopped.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.app.Activity;
import android.os.Bundle;

import com.telleria.JellyBallsFree.R;

public class HowToActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.how_to);
	}

	protected void onStop() {
		this.finish();
		super.onStop();
	}
}
