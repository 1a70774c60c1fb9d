/*
 * Upper panel of the game screen, made of a background, a progress bar, a frame image and two
 * TextLines for the total score and the level. Everything is positioned from the GameStateManager
 * base size and added to the shared GameObjectList. Each update ticks the ClassicScoreManager,
 * redraws the score and moves the bar by the share of the start-to-target range covered. Once the
 * total reaches the target, update calls the Callback and pins the bar at full.
 */
package com.telleria.JellyBallsFree.LogicSystem.panel;

import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;

public class UpperPanel extends GamePanel {
		
	/**
	 * Called on every update while the level is complete, not only on the first one.
	 */
	Callback game;
		
	// Visual
	ImageActor background;
	ProgressBar progressBar;
	ImageActor panel;
	TextLine scoreText, levelText;
	
	public UpperPanel(GameObjectList list,Callback cb) {
		super(new ClassicScoreManager(), list);
		game = cb;
		// Y positions are offsets below GameStateManager.getBaseHeight(): the frame at scale-32, the
		// background at scale-25, the bar and both texts at scale-24.
		background = new ImageActor("upper-panel-background", 82f, GameStateManager.getBaseHeight()-(32f-7f));
		list.add(background);
		// The bar starts 120 units left of x 0 and travels 200 units, so a full bar sits at x 80.
		progressBar = new ProgressBar(list, -82f-38f, GameStateManager.getBaseHeight()-(32f-8f),200f);
		panel = new ImageActor("upper-panel", 0f, GameStateManager.getBaseHeight()-32f); 
		list.add(panel);
		scoreText = new TextLine();
		scoreText.setY(GameStateManager.getBaseHeight()-(32f-8f));
		scoreText.setX(185f);
		// The score manager was just created, so the total shown here is 0, and level is still 0
		// until setLevel or restore runs.
		scoreText.setText(Integer.toString(scores.getTotalScore()));
		list.add(scoreText);
		levelText = new TextLine();
		levelText.setY(GameStateManager.getBaseHeight()-(32f-8f));
		levelText.setX(GameStateManager.getBaseWidth()-19f);
		levelText.setText(Integer.toString(level));
		list.add(levelText);
	}
	
	private void updateProgress() {
		// Start 100, target 300 and total 150 give 50/200 = 0.25. The float cast comes before the
		// division, so the fraction is not truncated to 0. If target equals start, the float
		// division yields infinity or NaN rather than throwing.
		float fract = (float)  (scores.getTotalScore()-scores.getStartScore()) / (scores.getTargetScore()-scores.getStartScore());
		progressBar.setFraction(fract);
	}
	
	@Override
	public void update() {
		LevelStats.getTotal();
		scores.tick();
		scoreText.setText(Integer.toString(scores.getTotalScore()));			
		updateProgress();
		if (scores.isLevelComplete()) {
			// The bar is set to full after updateProgress, so a total beyond the target does not
			// leave it drawn past 1.
			game.call();
			progressBar.setFraction(1f);
		}
	}
	
	@Override
	public void setLevel(int lev) {
		super.setLevel(lev);
		levelText.setText(Integer.toString(this.level));
	}
	
	@Override
	public void render(GameObjectList list) {
		// Registers again, with the given list, each visual built in the constructor, in the order
		// it was created, using addFront and then add for each, the same pair as
		// ProgressBar.attachTo.
		list.addFront(background);
		list.add(background);
		progressBar.attachTo(list);
		list.addFront(panel);
		list.add(panel);
		list.addFront(scoreText);
		list.add(scoreText);
		list.addFront(levelText);
		list.add(levelText);
	}
	
	@Override
	public void reset() {
		// After super.reset the total is 0, so the text shows 0 and the bar goes to (0 -
		// start)/(target - start), which is 0 when start is 0.
		super.reset();
		scoreText.setText(Integer.toString(scores.getTotalScore()));
		updateProgress();
	}
		
	@Override
	protected void refresh() {
		scoreText.setText(Integer.toString(scores.getTotalScore()));
		levelText.setText(Integer.toString(level));
		progressBar.reset();
		float fract = (float)  (scores.getTotalScore()-scores.getStartScore()) / (scores.getTargetScore()-scores.getStartScore());
		progressBar.setFraction(fract);
	}
	
}
