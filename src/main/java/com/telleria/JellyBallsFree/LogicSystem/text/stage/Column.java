package com.telleria.JellyBallsFree.LogicSystem.text.stage;

import com.telleria.JellyBallsFree.LogicSystem.ChildObject;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class Column extends ChildObject {
	
	TextRenderer label;
	GameObject parent2;
	BounceAnimator animator;
	
	public Column(GameObject parent, float yOffset){
		
		super(parent, 1, 1);
		
		this.setY(yOffset);
		
		label = new TextRenderer(this);
		
		parent2 = parent;
		
		// The column moves 50 units past its yOffset. Finishing the move out clears and
		// deactivates it. A new request during the move in resets it.
		animator = new BounceAnimator(this, 50, new ResetCallback(this), new RefreshCallback(this));
		
		animator.setFinished(true);
		
		addChild(label);
		
		addAction(animator);
		
	}
		
	protected void setPhase(int phase){
		if(phase == 2){
			animator.setState(2);
		}else if(phase == 3){
			animator.setState(3);
		}
	}
	
	protected void setText(String text){
		label.setText(text);
	}
	
	/**
	 * Back to the hidden start of a cycle, as the end of a move out leaves it, and active again.
	 */
	protected void reset(){
		setY(0f);
		setBrightness(0f);
		animator.state = 0;
		animator.pendingState = -1;
		activate();
	}
	
}
