/*
 * Groups three Columns at Y offsets 0, 20 and 40 and drives them as one. Phase 2 resets all three
 * before starting their move in, and phase 3 starts their move out. setLabel fills the first
 * column, and setLabels fills the other two.
 */
package com.telleria.JellyBallsFree.LogicSystem.text.stage;

import com.telleria.JellyBallsFree.LogicSystem.GameObject;

public class Stage extends GameObject{
	
	Column left, middle, right;
	
	public Stage(){
		
		super(0, 3);
		
		left = new Column(this, 0);
		middle = new Column(this, 20);
		right = new Column(this, 40);
		
		addChild(left);
		addChild(middle);
		addChild(right);
		
	}
	
	public void setPhase(int phase){
		if(phase == 2){
	
			reset();
			
			left.setPhase(2);
			middle.setPhase(2);
			right.setPhase(2);			
			
			
		}else if(phase == 3){
	
			
			left.setPhase(3);
			middle.setPhase(3);
			right.setPhase(3);			
			
			
		}
	}
	
	public void reset(){
		left.reset();
		middle.reset();
		right.reset();
	}
	
	public void setLabel(String label){
		left.setText(label);
	}
	
	public void setLabels(String label1, String label2){

		// A null label throws a NullPointerException here.
		int length1 = label1.length();
		int length2 = label2.length();
		
		if(length1 > 0  && length2 >0){
			middle.setText(label1);
			right.setText(label2);
		}else if(length1 > 0){
			middle.setText(label1);
			right.setText("");
		}else if(length2 > 0){
			middle.setText(label2);
			right.setText("");
		}else{
			middle.setText("");
			right.setText("");			
		}
		
	}
	

}
