package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import android.content.Context;
import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous.ContinousClock;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous.ContinuousLevelProgress;
import com.telleria.JellyBallsFree.settings.GameSettings;

public class ScoreCounter extends ContinuousLevelProgress {

	private boolean hardMode;

	public ScoreCounter(ContinousClock clock, Context context) {
		super(clock, context);
		GameSettings settings = GameSettings.getInstance();
		// Without a settings instance the mode defaults to 2, so hard mode stays off.
		int mode = 2;
		if (settings != null) {
			mode = settings.getDifficultyShield();
		} else {
			Log.e("ScoreBreakTheShield", "Cant find GameSettings instance!!");
		}
		hardMode = mode == 3;
	}

	@Override
	protected int timeForLevel(int level) {
		// standard time: 15 seconds plus 2 seconds per level
		// outside hard mode, above level 13 add 1 second for every 8 levels
		// in hard mode subtract 1 second for each level below 8
		int bonus = 0;
		int penalty = 0;
		if (hardMode) {
			if (level < 8) {
				penalty = 8 - level;
			}
		} else {
			if (level > 13) {
				bonus = (level / 8);
			}
		}
		// (6L + 45) / 3 equals 2L + 15. Level 16 outside hard mode gives 47 + 2 = 49; level 3 in
		// hard mode gives 21 - 5 = 16.
		return ((int) (((6.0f * level) + 45f) / 3f)) - penalty + bonus;
	}

}
