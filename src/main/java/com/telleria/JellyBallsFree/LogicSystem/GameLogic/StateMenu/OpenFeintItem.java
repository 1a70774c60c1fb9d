package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.JellyBallsAndroid;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class OpenFeintItem extends MenuItem {
	JellyBallsAndroid activity;

	public OpenFeintItem(int id, float x, float y, float width,
			float height, int direction, float offset,
			JellyBallsAndroid activity) {
		super(id, x, y, width, height, direction, offset);
		this.activity = activity;
	}

	/**
	 * Swaps the stored status between 1 and 2. Any other value is left as is. Moving to 1 also
	 * posts the connect runnable on the UI thread.
	 */
	protected void onSelect() {
		GameSettings settings = GameSettings.getInstance();
		int status = settings.getOpenFeintStatus();
		if (status == 1) {
			settings.setOpenFeintStatus(2);
			return;
		}
		if (status == 2) {
			settings.setOpenFeintStatus(1);
			activity.runOnUiThread(new AchievementConnectRunnable(this));
			return;
		}
	}

	/**
	 * Status 1 shows the "off" label. Every other status shows "on".
	 */
	protected String getLabel() {
		GameSettings settings = GameSettings.getInstance();
		return settings.getOpenFeintStatus() == 1 ?
				"menu-openfeint-off": "menu-openfeint-on";
	}

}
