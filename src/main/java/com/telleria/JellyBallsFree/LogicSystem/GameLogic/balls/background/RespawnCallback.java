/*
 * Ties one shape's reset to ShapeBackground.refreshImage with that shape's fixed index, so a shape
 * leaving the top gets the sprite for the current level.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class RespawnCallback implements Callback {

	final ShapeBackground background;
	private final int index;
	
	RespawnCallback(ShapeBackground background, int index) {
		this.background = background;
		this.index = index;
	}

	@Override
	public void call() {
		background.refreshImage(index);
	}

}
