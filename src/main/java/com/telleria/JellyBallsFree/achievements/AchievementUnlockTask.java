/*
 * Runnable posted by unlockAchievement on the main thread; it stores the manager, and its run does
 * nothing.
 */
package com.telleria.JellyBallsFree.achievements;

class AchievementUnlockTask implements Runnable{
	
final AchievementManager manager;


	AchievementUnlockTask(AchievementManager manager){
		this.manager = manager;
	}
	
	@Override
	public void run() {
	}

}
