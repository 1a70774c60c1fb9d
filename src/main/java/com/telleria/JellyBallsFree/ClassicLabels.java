/*
 * Builds a classic-generation label by joining three texts with single spaces: the current-text
 * resource, a difficulty word, and the old-score text.
 */
package com.telleria.JellyBallsFree;

import android.app.Activity;

import com.telleria.JellyBallsFree.settings.GameSettings;

class ClassicLabels {
	final ClassicEndGameRunnable owner;

	ClassicLabels(ClassicEndGameRunnable endGameDialog) {
		owner = endGameDialog;
	}

	/**
	 * Difficulty 1 picks the easy word and 2 the medium word. Any other value, such as 0 or 3,
	 * falls through to the hard word. So with difficulty 2 the result is current + " " + medium +
	 * " " + old score.
	 */
	final String describeClassic(Activity activity, GameSettings gameSettings) {
		String string;
		int difficulty = gameSettings.getDifficultyGenerateClassic();
		String currentString = activity.getString(R.string.generate_classic_current);
		String oldScoreString = activity.getString(R.string.generate_classic_old_score);
		if (difficulty == 1)
			string = new StringBuilder(String.valueOf(currentString)).append(" ")
					.append(activity.getString(R.string.generate_classic_easy)).append(" ")
					.append(oldScoreString).toString();
		else if (difficulty == 2)
			string = new StringBuilder(String.valueOf(currentString)).append(" ")
					.append(activity.getString(R.string.generate_classic_medium)).append(" ")
					.append(oldScoreString).toString();
		else
			string = new StringBuilder(String.valueOf(currentString)).append(" ")
					.append(activity.getString(R.string.generate_classic_hard)).append(" ")
					.append(oldScoreString).toString();
		return string;
	}
}
