/*
 * Builds and drives the top bar for the shield mode: background, progress meter, score and level
 * labels, and a clock with a ContinousClock countdown. update ticks the ScoreCounter and refreshes
 * the score text. On level completion it adds time, updates the level label and resets the meter.
 * It then fires onTripleRow for each level passed that is divisible by three, and onLevelAdvance
 * once per level gained. The clock's ClockCallback forwards to onTimeOut. onShow resets scores,
 * the clock warning and the time left to 50, then redraws through refresh.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.PulsingImage;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous.ContinousClock;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.icon.HintIcon;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;
import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;
import com.telleria.JellyBallsFree.LogicSystem.panel.ProgressBar;

public class TopPanel extends GamePanel {

	Context context;

	ImageActor background;

	ProgressBar meter;

	ImageActor panel;

	Callback onLevelAdvance;

	Callback onTripleRow;

	Callback onTimeOut;

	ContinousClock timeCounter;

	TextLine scoreLabel;

	HintIcon levelLabel;

	PulsingImage clock;

	TextLine clockLabel;

	public TopPanel(GameObjectList list, Callback onLevelAdvance,
			Callback onTripleRow, Callback onTimeOut, Context context) {
		super(null, list);
		this.context = context;

		this.onLevelAdvance = onLevelAdvance;
		this.onTripleRow = onTripleRow;
		this.onTimeOut = onTimeOut;

		level = 1;
		background = new ImageActor("upper-panel-background", 82,
				GameStateManager.getBaseHeight() - 25);
		list.add(background);
		meter = new ProgressBar(list, 200 - 320,
				GameStateManager.getBaseHeight() - 24, 200);

		panel  = new ImageActor("upper-panel",0, GameStateManager.getBaseHeight() - 32); 
		list.add(panel);
		
		clockLabel = new TextLine();
		clockLabel.setAlignment(2);
		clockLabel.setY(GameStateManager.getBaseHeight() - 24);
		clockLabel.setX(35);
		list.add(clockLabel);
		clock = new PulsingImage("upper-panel-clock",1,GameStateManager.getBaseHeight() - 32);
		clock.setMirrored(true);
		list.add(clock);

		timeCounter = new ContinousClock(clockLabel, new ClockCallback(this),clock, context);
		// The clock starts with 50 units; onShow sets the same value again.
		timeCounter.setTimeLeft(50);
		// ScoreCounter is built around timeCounter, so the clock must exist first.
		scores = new ScoreCounter(timeCounter, context);
		scores.resetLevel();

		scoreLabel = new TextLine();
		scoreLabel.setY(GameStateManager.getBaseHeight() - 24);
		scoreLabel.setX(185);
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
		list.add(scoreLabel);
		levelLabel = new HintIcon();
		levelLabel.setY(GameStateManager.getBaseHeight() - 24);
		levelLabel.setX(GameStateManager.getBaseWidth() - 15);
		levelLabel.setText(Integer.toString(level));
		list.add(levelLabel);
	}

	/**
	 * Calls onTripleRow once for each level from fromLevel + 1 to toLevel that is divisible by 3.
	 * For example, going from 2 to 7 hits 3 and 6, giving two calls.
	 */
	private void notifyEveryThirdRow(int fromLevel, int toLevel) {
		for (int i = fromLevel + 1; i <= toLevel; i++) {
			if (i % 3 == 0) {
				onTripleRow.call();
			}
		}
	}

	@Override
	public void update() {
		scores.tick();
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
		if (scores.isLevelComplete()) {
			// prevLevel is read before resetLevel, so the level gain can be measured afterward.
			int prevLevel = level;
			scores.resetLevel();
			level = scores.getLevel();
			// Adds 35 per level gained plus level / 4. For example, going from 4 to 5 adds 35 + 5
			// / 4 = 35 + 1 = 36.
			timeCounter.addTime((level - prevLevel) * 35 + (level / 4));
			levelLabel.setText(Integer.toString(level));
			levelLabel.pulse();
			meter.reset();
			notifyEveryThirdRow(prevLevel, level);
			// One onLevelAdvance per level gained, so a jump of several levels advances the
			// background that many times.
			for (int i = prevLevel + 1; i <= level; i++) {
				onLevelAdvance.call();
			}
		}
		// The fraction of the current level's score range reached. For example, start 100, target
		// 300 and total 150 give 50 / 200 = 0.25.
		float totalProgress = (float) (scores.getTotalScore() - scores
				.getStartScore())
				/ (scores.getTargetScore() - scores.getStartScore());
		meter.setFraction(totalProgress);
	}

	@Override
	public void save(SharedPreferences.Editor editor) {
		// Writes the parent's state before the clock's; restore reads them in the opposite order.
		super.save(editor);
		timeCounter.saveState(editor);
	}

	@Override
	public void restore(SharedPreferences preferences) {
		timeCounter.restoreState(preferences);
		super.restore(preferences);
	}

	@Override
	public void render(GameObjectList group) {
		// Each element is passed to both addFront and add, in the same order the constructor
		// created them.
		group.addFront(background);
		group.add(background);
		meter.attachTo(group);
		
		group.addFront(panel);
		group.add(panel);
		
		group.addFront(scoreLabel);
		group.add(scoreLabel);
		group.addFront(levelLabel);
		group.add(levelLabel);
		group.addFront(clockLabel);
		group.add(clockLabel);
		group.addFront(clock);
		group.add(clock);
	}

	@Override
	protected void refresh() {
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
		levelLabel.setText(Integer.toString(level));
		meter.reset();
		float totalProgress = (float) (scores.getTotalScore() - scores
				.getStartScore())
				/ (scores.getTargetScore() - scores.getStartScore());
		meter.setFraction(totalProgress);
	}

	@Override
	public void onShow() {
		// Resets all scores, then reads the level back from them before refresh redraws the labels
		// and meter.
		scores.resetAll();
		timeCounter.resetWarning();
		timeCounter.setTimeLeft(50);
		level = scores.getLevel();
		refresh();
	}

}
