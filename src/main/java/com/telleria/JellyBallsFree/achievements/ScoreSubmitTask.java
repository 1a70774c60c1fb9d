/*
 * Runnable posted by submitScore on the main thread; it stores the manager, and its run does
 * nothing.
 */
package com.telleria.JellyBallsFree.achievements;

class ScoreSubmitTask implements Runnable{
	
	final AchievementManager manager;

	ScoreSubmitTask(AchievementManager manager){
		this.manager = manager;
	}
	
	
	
	@Override
	public void run() {
	}
	
	

}
