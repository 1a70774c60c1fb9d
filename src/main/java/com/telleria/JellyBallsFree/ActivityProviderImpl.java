/*
 * Supplies the achievements layer with an activity by returning the JellyBallsAndroid singleton.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;

import com.telleria.JellyBallsFree.achievements.platform.app.ActivityProvider;

public class ActivityProviderImpl implements ActivityProvider {
	@Override
	public Activity getActivity()
	{
		return JellyBallsAndroid.getInstance();
	}
	
}
