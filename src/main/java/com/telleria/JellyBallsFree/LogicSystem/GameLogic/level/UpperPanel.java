package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.LevelStats;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.panel.ClassicScoreManager;
import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;

/**
 * Despite its name, levelLabel shows the total score; countLabel shows the level number.
 */
public class UpperPanel extends GamePanel {
	/**
	 * Sits 32 units below the top. The labels sit 24 below, so with a scale of 480 the panel is at
	 * 448 and the text at 456.
	 */
	ImageActor upperPanel = new ImageActor("upper-panel-breake-all", 0, GameStateManager.getScale() - 32);
	TextLine levelLabel, countLabel;
	
	public UpperPanel(GameObjectList children) {
		super(new ClassicScoreManager(), children);
		
		children.add(upperPanel);
		
		levelLabel = new TextLine();
		levelLabel.setY(GameStateManager.getScale() - 24);
		levelLabel.setX(165f);
		levelLabel.setText(Integer.toString(scores.getTotalScore()));
		children.add(levelLabel);
		
		countLabel = new TextLine();
		countLabel.setY(GameStateManager.getScale() - 24);
		countLabel.setX(GameStateManager.getBaseWidth() - 25);
		countLabel.setText(Integer.toString(level));
		children.add(countLabel);
	}
	
	@Override
	public void update() {
		// Scores tick first so the label shows the updated total.
		scores.tick();
		levelLabel.setText(Integer.toString(scores.getTotalScore()));
	}

	@Override
	public void reset() {
		// Clears the level statistics as well as the total score.
		LevelStats.reset();
		scores.resetTotalScore();
		levelLabel.setText(Integer.toString(scores.getTotalScore()));
	}

	@Override
	protected void refresh() {
		levelLabel.setText(Integer.toString(scores.getTotalScore()));
		countLabel.setText(Integer.toString(level));
	}
	
	@Override
	public void setLevel(int lvl) {
		level 	= lvl;
		countLabel.setText(Integer.toString(level));
	}

	@Override
	public void render(GameObjectList children) {}

}
