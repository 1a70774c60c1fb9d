/*
 * Runnable that, when run, sets the static GameSettings.hasMarket to whether an app-store package
 * is installed.
 */
package com.telleria.JellyBallsFree.settings;

import android.app.Activity;

class InstalledChecker implements Runnable{
	final GameSettings settings;
	private final Activity activity;

	InstalledChecker(GameSettings settings,Activity activity) {
		this.settings = settings;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		settings.hasMarket =  settings.hasMarketInstalled(activity);	
	}		
}
