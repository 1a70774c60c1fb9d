/*
 * Builds the top score bar: a panel image 32 units below the top edge, a score label at x 165 and
 * a level label 25 units from the right edge, all added to the given children list. A
 * ClassicScoreManager holds the scores; update advances it on every call before rewriting the
 * score text.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.panel.ClassicScoreManager;
import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;

public class UpperPanel extends GamePanel {
	/**
	 * Field initialisers run after the GamePanel constructor but before the body below, so the
	 * image exists when it is added.
	 */
	ImageActor upperPanel = new ImageActor("upper-panel-breake-all", 0, GameStateManager.getBaseHeight() - 32);
	TextLine scoreLabel, levelLabel;
	
	public UpperPanel(GameObjectList children) {
		super(new ClassicScoreManager(), children);
		
		children.add(upperPanel);
		
		scoreLabel = new TextLine();
		scoreLabel.setY(GameStateManager.getBaseHeight() - 24);
		scoreLabel.setX(165f);
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
		children.add(scoreLabel);
		
		levelLabel = new TextLine();
		levelLabel.setY(GameStateManager.getBaseHeight() - 24);
		levelLabel.setX(GameStateManager.getBaseWidth() - 25);
		levelLabel.setText(Integer.toString(level));
		children.add(levelLabel);
	}
	
	@Override
	public void update() {
		scores.tick();
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
	}

	@Override
	public void reset() {
		LevelStats.reset();
		scores.resetTotalScore();
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
	}

	@Override
	protected void refresh() {
		scoreLabel.setText(Integer.toString(scores.getTotalScore()));
		levelLabel.setText(Integer.toString(level));
	}
	
	@Override
	public void setLevel(int lvl) {
		level 	= lvl;
		levelLabel.setText(Integer.toString(level));
	}

	@Override
	public void render(GameObjectList children) {}

}
