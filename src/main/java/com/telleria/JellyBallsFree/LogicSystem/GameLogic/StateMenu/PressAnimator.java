/*
 * Animates a GameObject's highlight. In STATE_ON_THE_WAY brightness rises toward 1; in STATE_BACK
 * brightness, alpha and both scales walk back toward the values captured at construction;
 * STATE_NORMAL does nothing. MenuItem sets the state on hover and release.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class PressAnimator extends Action {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_ON_THE_WAY = 1;
	public static final int STATE_BACK = 3;
	
	private GameObject target;

	/**
	 * Brightness, X scale, Y scale and alpha as they were at construction.
	 */
	private float savedBrightness;
	private float savedScaleX;
	private float savedScaleY;
	private float savedAlpha;
	
	private int state;

	public PressAnimator(GameObject target) {
		this.target = target;
		
		this.state = STATE_NORMAL;

		this.savedBrightness = this.target.getBrightness();
		this.savedScaleX = this.target.getScaleX();
		this.savedScaleY = this.target.getScaleY();
		this.savedAlpha = this.target.getAlpha();
	}

	@Override
	public void update() {
		if (state == STATE_ON_THE_WAY) {			
			// Adds 0.05 per update while below 1, so the last step may pass 1 by up to 0.05; from
			// 0.9 it takes two updates.
			if (target.getBrightness() < 1) {
				target.setBrightness(target.getBrightness() + 0.05f);
			}
		}
		
		if (state == STATE_BACK) {
			// step back towards the saved values
			if (target.getBrightness() > savedBrightness) {
				target.setBrightness(target.getBrightness() - 0.05f);
			}
			
			// Alpha only falls and the scales only rise, so a value already on the other side of
			// its saved value is left as it is.
			if (target.getAlpha() > savedAlpha) {
				target.setAlpha(target.getAlpha() - 0.05f);
			}
			
			if (target.getScaleX() < savedScaleX) {
				target.setScaleX(target.getScaleX() + 0.05f);
			}
			
			if (target.getScaleY() < savedScaleY) {
				target.setScaleY(target.getScaleY() + 0.05f);
			}
		}
	}
	
	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
