/*
 * Game mode base that adds a praise popup. setup creates it in the object list, restore and
 * showPopup dispatch it, and each cleared selection grades the score gained against the
 * target-minus-start range to show one of three texts.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.popup;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;

public abstract class ResultPopup extends AbstractGameMode {
	
	PopupMessage popup;

	public ResultPopup(Context context, GameStateManager gsm, SharedPreferences prefs) {
		super(context, gsm, prefs);
	}
	
	@Override
	protected void restore(SharedPreferences prefs) {
		super.restore(prefs);
		dispatchEvent(popup);
	}

	@Override
	protected void setup() {
		super.setup();
		 popup = new PopupMessage("amazing", objectList);
	}
	
	public void showPopup() {
		dispatchEvent(popup);
	}
	
	@Override
	protected void onSelectionCleared() {
		super.onSelectionCleared();
		final int score = scorePanel.getScoreGain();
		// Integer division is used, so with a start of 0 and a target of 1000 the thresholds are
		// 500 and 1000.
		final int lowTreshold = (scorePanel.getTargetScore() - scorePanel.getStartScore())/2; // 1/2 score
		final int avgTreshold = scorePanel.getTargetScore() - scorePanel.getStartScore();
		// With those numbers, a gain above 500 shows good, one from 1000 shows excellent and one
		// from 2000 shows amazing. A gain of 500 or less shows nothing. The highest grade is
		// checked first, so only one text is shown.
		boolean marked5050 = score > lowTreshold;
		boolean marked100Percents = score >= avgTreshold;
		boolean marked200Percents = score >= avgTreshold * 2;
		if(marked200Percents) {
			popup.setText("amazing");
			popup.show();
		} else if(marked100Percents) {
			popup.setText("excellent");
			popup.show();
		} else if(marked5050) {
			popup.setText("good");
			popup.show();
		}
	}

}
