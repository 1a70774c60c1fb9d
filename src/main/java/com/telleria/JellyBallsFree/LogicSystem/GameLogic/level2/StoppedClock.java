/*
 * A continuous clock that deactivates its clock view right after base construction and overrides
 * onTick with no work. HudPanel builds its score tracker on it.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2;

import android.content.Context;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.PulsingImage;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous.ContinousClock;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;

public class StoppedClock extends ContinousClock {

	public StoppedClock(TextLine lbl, Callback callback, PulsingImage img, Context context) {
		super(lbl, callback,img,context);

		// This runs after super, so the base constructor has already set up clockView.
		this.clockView.deactivate();

	}

	@Override
	public void onTick() {
		
	}

}
