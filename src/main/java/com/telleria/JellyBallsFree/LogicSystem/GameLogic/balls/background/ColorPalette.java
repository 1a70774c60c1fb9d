/*
 * Holds a fixed table of 13 opaque colours and maps a level to one of them, cycling every 13
 * levels.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background;

import com.badlogic.gdx.graphics.Color;

class ColorPalette {
	private Color[] colors;
	
	public ColorPalette() {
		initColors();
	}
	
	private void initColors() {
		colors = new Color[13];
		
		colors[0] = new Color(0.9983333F, 0.8058333F, 0.69666666F, 1.0F);
		colors[1] = new Color(0.8608333F, 0.94333327F, 0.0F, 1.0F);
		colors[2] = new Color(1.0F, 1.0F, 1.0F, 1.0F);
		colors[3] = new Color(1.0F, 1.0F, 0.036666665F, 1.0F);
		colors[4] = new Color(0.9983333F, 0.58333325F, 0.6F, 1.0F);
		colors[5] = new Color(0.82083327F, 0.9908333F, 0.0F, 1.0F);
		colors[6] = new Color(0.3258333F, 0.9908333F, 0.6533333F, 1.0F);
		colors[7] = new Color(0.9908333F, 0.9933333F, 0.28666666F, 1.0F);
		colors[8] = new Color(0.9633333F, 0.76583326F, 0.7866667F, 1.0F);
		colors[9] = new Color(0.15583329F, 1.0F, 0.06666667F, 1.0F);
		colors[10] = new Color(0.9858333F, 0.8608333F, 0.0F, 1.0F);
		colors[11] = new Color(0.9983333F, 0.9983333F, 0.33666667F, 1.0F);
		colors[12] = new Color(0.9808333F, 0.0F, 0.05F, 1.0F);
	}
	
	/**
	 * Level 1 maps to index 0 and level 14 wraps back to 0. Level must be at least 1, since level
	 * 0 gives index -1 and throws. The stored Color instance itself is returned, so callers in
	 * this code only read it.
	 */
	public Color colorFor(int level) {
		int n = (level - 1) % 13;
		return colors[n];
	}
}
