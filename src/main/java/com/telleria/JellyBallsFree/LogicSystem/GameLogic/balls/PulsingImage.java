/*
 * Image actor with a pulse aimed at 1.2 scale, kept off until startPulse runs one grow-and-return
 * cycle.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

public class PulsingImage extends ImageActor {

	PulseEffect pulse;
	
	public PulsingImage(String imageName, float x, float y) {
		super(imageName, x, y, 1);
		
		pulse = new PulseEffect(this);
		pulse.setTargetScale(1.2f);
		pulse.setFinished(false);
		addAction(pulse);
	}
	
	public void startPulse() {
		pulse.start();
	}

}
