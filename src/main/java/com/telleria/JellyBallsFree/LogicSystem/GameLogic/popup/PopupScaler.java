/*
 * Time-based popup animation driven by libGDX frame time. Over the first 0.3 s brightness ramps
 * from 0 to 1, it holds at 1 until 0.8 s, and then over 0.5 s the target grows to 1.5 scale while
 * fading to 0, where it stays.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.popup;

import com.badlogic.gdx.Gdx;
import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class PopupScaler extends Action {
	
	GameObject target;
	float elapsed;
	
	private final float shrinkStart = 0.8f; // seconds	
	
	public PopupScaler(GameObject target) {
		this.target = target;
	}

	@Override
	public void update() {
		elapsed += Gdx.graphics.getDeltaTime();
		
		if(elapsed < 0.3f) {
			// 10/3 × elapsed reaches 1 at 0.3 s, and 0.15 s gives 0.5.
			float progress = 10.0f/3.0f * elapsed;
			target.setBrightness(progress);
		} else if(elapsed > shrinkStart) {
			// At 1.05 s, which is 0.25 s into the shrink phase, progress is 0.5, giving a scale of
			// 1.25 and a brightness of 0.5.
			final float timeElapsed = (elapsed - shrinkStart);
			float progress = 2 * timeElapsed;
			if(timeElapsed >= 0.5f) progress = 1.0f;
			target.setFadeX(1.0f + 0.5f * progress);
			target.setFadeY(1.0f + 0.5f * progress);
			target.setBrightness(1.0f - progress);
		} else {
			target.setBrightness(1.0f);
		}
		
		
	}
	
	/**
	 * Called before each replay: it zeroes the clock, restores scale 1, darkens the target and
	 * enables the action.
	 */
	public void reset() {
		elapsed = 0.0f;
		target.setFadeY(1.0f);
		target.setFadeX(1.0f);
		target.setBrightness(0);
		this.setFinished(true);
	}

}
