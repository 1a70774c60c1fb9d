/*
 * Shows progress by sliding one image sideways: setFraction(f) places it at baseX + f*range.
 * Fraction 0 is the start position and 1 is range units to the right, and values outside 0 to 1
 * are not clamped.
 */
package com.telleria.JellyBallsFree.LogicSystem.panel;

import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.ImageActor;

public class ProgressBar {
	float baseX, range;
	private ImageActor bar;
	
	public ProgressBar(GameObjectList list, float x, float y, float w) {
		baseX = x;
		range = w;
		bar = new ImageActor("upper-panel-progress-bar",x,y);
		list.add(bar);
	}
	
	public void reset() {
		bar.setX(baseX);
	}
	
	public void setFraction(float w) {
		bar.setX(baseX+w*range);
	}
	
	public void attachTo(GameObjectList list) {
		list.addFront(bar);
		list.add(bar);
	}
}
