/*
 * Picks shape pattern by tens of levels: 0–9 give 1, 10–19 give 2, 20–29 give 3, then repeat.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background;

import com.badlogic.gdx.math.MathUtils;

class PatternSelector {

	static int pattern(int level) {
		float d = MathUtils.floor(level / 10F);
		d = d % 3;
		
		if ( d == 0F ) return 1;
		if ( d == 1F ) return 2;
	
		return 3;
	}
}
