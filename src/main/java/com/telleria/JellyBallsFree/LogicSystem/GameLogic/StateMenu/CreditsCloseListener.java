/*
 * Click handler that closes the credits activity it was built with whenever its view is tapped.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import android.view.View;

	class CreditsCloseListener implements View.OnClickListener {

		final CreditsActivity activity;

		CreditsCloseListener(CreditsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
