/*
 * Moves an object up in two legs of `height` each, driven by update. The first leg eases toward
 * the peak while brightening. The second leg speeds up while fading, then the object snaps back to
 * Y 0, goes dark and onDone runs. setState starts the first leg only from hidden and the second
 * only from shown; a request made during the first leg waits for the peak and fires onHalf.
 */
package com.telleria.JellyBallsFree.LogicSystem.text.stage;

import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

public class BounceAnimator extends Action {

	ChildObject owner;
	
	float step;
	
	final float peak, end;
	
	float speed;
	
	Callback onDone, onHalf;
	
	// state: 0 hidden, 1 shown, 2 moving in, 3 moving out; pendingState is applied once moving in ends
	int state, pendingState;
	
	public BounceAnimator(ChildObject parent, float height, Callback onDone, Callback onHalf){
		
		owner = parent;
		
		peak = owner.getLocalY()+height;
		
		end = owner.getLocalY()+2f*height;
		
		speed = height;
		
		state = 0;
		
		owner.setBrightness(0f);
		
		this.onDone = onDone;
		this.onHalf = onHalf;
		
	}
	
	private final void stepUp(){
		
		if(owner.getLocalY() < peak){
			
			// The 0.5 floor keeps the rise moving until it reaches the peak. With start Y 0 and
			// peak 50, the first step is 0.5+50/6 ≈ 8.83 and brightness becomes 1-41.17/50 ≈ 0.18.
			step = 0.5f+(peak-owner.getLocalY())/6f;
			
			owner.moveY(step);
			
			float diff = peak-owner.getLocalY();
			
			float brightness = 1f- diff*100f/peak/100f;
			
			owner.setBrightness(brightness);
			
		}else{
			
			if(pendingState != -1){
				state = pendingState;
				pendingState = -1;
			}else{
				state = 1;
			}
			
			owner.setBrightness(1f);
			
		}
		
	}
	
	private final void stepDown(){
				
		if(owner.getLocalY() < end){
			
			float distance = end-peak;
			
			float diff = (owner.getLocalY()-peak);
			float showDiff = distance-diff;
			
			// The value is the fraction of the second leg already covered. Halfway it is 0.5,
			// giving a step of 4.0 and a drawn brightness of 0.5.
			float brightness = 1f- showDiff*100f/distance/100f;
			
			step = 0.5f+7f*brightness;
			owner.moveY(step);
				
			owner.setBrightness(1f-brightness);
			
		}else{
			
			state = 0;
			
			owner.setY(0f);
			
			owner.setBrightness(0f);
			
			onDone.call();
			
		}
		
	}

	@Override
	public void update() {
		if(state == 2){
			stepUp();
		}else if(state == 3){
			stepDown();
		}
	}
	
	public void setState(int state){
		if(this.state == 2){
			pendingState = state;
			onHalf.call();
		}else if(this.state == 0){
			if(state == 2){
				this.state = state;
				pendingState = -1;
			}
		}else if(this.state == 1){
			if(state == 3){
				this.state = state;
				pendingState = -1;
			}
		}		
	}
	
}
