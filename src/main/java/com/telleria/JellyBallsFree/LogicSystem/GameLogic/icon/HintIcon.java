/*
 * A one-line mirrored text glyph that carries a pulse action scaling towards 1.3. The action is
 * attached once in the constructor, and each pulse() call starts it again.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.icon;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.PulseEffect;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;

public class HintIcon extends TextLine{

	PulseEffect pulseEffect;
	
	public void pulse() {
		pulseEffect.start();
		
	}
	
	public HintIcon(){
		super(1);
		
		this.setMirrored(true);
		
		pulseEffect = new PulseEffect(this);
		pulseEffect.setTargetScale(1.3f);
		// Off until pulse, so each call plays one pulse.
		pulseEffect.setFinished(false);
		this.addAction(pulseEffect);
	}
	
}
