/*
 * Builds the top HUD for this mode and keeps it in step with a ContinuousLevelProgress score
 * object. The constructor makes the progress bar, panel image, icon and score label and adds them
 * to the host list. The clock panel goes only into the StoppedClock handed to the scores. update()
 * ticks the scores and redraws the total. On a completed level it moves to the next level,
 * notifies the win listener and resets the bar before setting the fill. onShow() resets all scores
 * and refreshes.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level2;

import android.content.Context;
import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.PulsingImage;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.continuous.ContinuousLevelProgress;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;
import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;

/**
 * Top HUD for this mode: score label, progress bar and panel images, all placed 24 or 32 units
 * below GameStateManager.getBaseHeight().
 */
public class HudPanel extends GamePanel{


	Callback winListener;
	protected TextLine upperIcon;
	protected PulsingImage clockPanel;
	
	ImageActor labyrinthPanel;
	
	com.telleria.JellyBallsFree.LogicSystem.panel.ProgressBar progressBar;
	com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine scoreLabel;
	
	public HudPanel(GameObjectList hostList, Callback onLevelComplete, Callback onTimeOut, Context context) {
		super(null,hostList);
		this.winListener = onLevelComplete;
		
		// Level starts at 1 until the scores report their own level.
		level =1;
		
		progressBar = new com.telleria.JellyBallsFree.LogicSystem.panel.ProgressBar(hostList, -120f, GameStateManager.getBaseHeight()-24f, 200f);
	
		
		labyrinthPanel = new ImageActor("upper-panel-labirynth", 0, GameStateManager.getBaseHeight()-32f);
		
		hostList.add(labyrinthPanel);
		
		upperIcon = new TextLine();
		upperIcon.setAlignment(2);
		upperIcon.setY(GameStateManager.getBaseHeight()-24f);
		upperIcon.setX( 35f);
		hostList.add(upperIcon);
		
		// Not added to the host list here; render() attaches it.
		clockPanel = new PulsingImage("upper-panel-clock", 1f, GameStateManager.getBaseHeight()-32f);
		clockPanel.setMirrored(true);
		

		// The scores run on a StoppedClock, whose tick does no work; onTimeOut is the callback it
		// gets.
		scores = new ContinuousLevelProgress(new StoppedClock(new TextLine(), onTimeOut, clockPanel, context), context);
		

		
		// The level is reset before its total is first shown.
		scores.resetLevel();
		
		scoreLabel = new com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine();
		scoreLabel.setY(GameStateManager.getBaseHeight()-24f);
		scoreLabel.setX(GameStateManager.getBaseWidth()/2f+9f);
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
		hostList.add(scoreLabel);
		
	}
	
	@Override
	public void update() {
		scores.tick();
		
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
		
		if(scores.isLevelComplete()){
			
			// Reset comes before getLevel so that level holds the new value when the listener
			// runs.
			scores.resetLevel();
			level = scores.getLevel();
			
			winListener.call();
			
			progressBar.reset();
		}
		
		// The float cast avoids integer division. For example, start 100, target 300 and total 200
		// give (200-100)/(300-100) = 0.5.
		float progress = (float)(scores.getTotalScore() - scores.getStartScore())/(scores.getTargetScore() - scores.getStartScore());
		progressBar.setFraction(progress);
	}

	@Override
	public void save(SharedPreferences.Editor e) {
		super.save(e);
	
	}

	@Override
	public void restore(SharedPreferences p) {
		super.restore(p);
		
	}

	@Override
	public void render(GameObjectList hostList) {

		progressBar.attachTo(hostList);
		
		hostList.addFront(labyrinthPanel);
		hostList.add(labyrinthPanel);
		hostList.addFront(scoreLabel);
		hostList.add(scoreLabel);
		hostList.addFront(upperIcon);
		hostList.add(upperIcon);
		hostList.addFront(clockPanel);
		hostList.add(clockPanel);
		
	}
	@Override
	protected void refresh() {
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
		
		// The bar is reset, then filled with the same fraction formula used in update().
		progressBar.reset();
		
		float progress = (float)(scores.getTotalScore() - scores.getStartScore())/(scores.getTargetScore() - scores.getStartScore());
		progressBar.setFraction(progress);
		
	}
	
	

	@Override
	public void onShow() {
		scores.resetAll();
		// Read after resetAll so that level matches the reset scores.
		level = scores.getLevel();
		
		refresh();
	}

}
