/*
 * Top panel for the labyrinth mode: it adds a background sprite and a level-number label to the
 * shared object list, and setLevel and refresh keep the label's text equal to the level field.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.panel.ClassicScoreManager;
import com.telleria.JellyBallsFree.LogicSystem.panel.GamePanel;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;

public class UpperPanel extends GamePanel {

	ImageActor panelSprite = new ImageActor("upper-panel-labirynth", 0,
			GameStateManager.getBaseHeight() - 32);

	TextLine numberLabel;

	public UpperPanel(GameObjectList gameObjects) {
		super(new ClassicScoreManager(), gameObjects);
		gameObjects.add(panelSprite);
		numberLabel = new TextLine();
		numberLabel.setY(GameStateManager.getBaseHeight() - 24);
		numberLabel.setX(GameStateManager.getBaseWidth() / 2.0F);
		// Shows whatever level holds at construction; LabyrinthLevel calls setLevel right after
		// creating the panel.
		numberLabel.setText(Integer.toString(level));
		gameObjects.add(numberLabel);
	}

	/**
	 * Both update and render do nothing; the sprite and label live in the object list instead.
	 */
	@Override
	public void update() {
		// nothing to update

	}

	@Override
	public void setLevel(int level) {
		this.level = level;
		numberLabel.setText(Integer.toString(this.level));
	}

	@Override
	public void render(GameObjectList gameObjects) {
	}

	@Override
	protected void refresh() {
		numberLabel.setText(Integer.toString(this.level));
	}
}
