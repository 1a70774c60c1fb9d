/*
 * Cycles through three Stages added once to a shared object list. setupCurrent resets the current
 * stage, starts its move in and labels it. advance starts its move out and steps to the next
 * stage. After stop, every method except reattachAll does nothing.
 */
package com.telleria.JellyBallsFree.LogicSystem.text.stage;

import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;

public class StageRotator {
	
	Stage stages[] = new Stage[3];
	
	int index = 0;
	
	boolean paused = false;
	
	public StageRotator(GameObjectList registry){
		for(int i=0; i<stages.length; i++){
			stages[i] = new Stage();
			registry.add(stages[i]);
		}
	}
	
	public void advance(){
		if(!paused){
			stages[index].setPhase(3);
			// The index runs 0, 1, 2, 0. The stage just left keeps animating out while the new
			// current one waits for setupCurrent.
			index = (index+1)%stages.length;
		}
	}
	
	public void offsetCurrent(float x){
		if(!paused){
			
			stages[index].setX(x);
		}
	}
	
	public void reattachAll(GameObjectList registry){
	
		for(int i=0; i<stages.length; i++){
			registry.addFront(stages[i]);
			registry.add(stages[i]);
		}
		
	}
	
	public void stop(){
		paused = true;
	}
	
	public void scrollCurrent(float y){
		if(!paused){
			stages[index].setY(y);
		}
	}
	
	public void setupCurrent(String label, String label1, String label2){
		if(!paused){
			stages[index].reset();
			stages[index].setPhase(2);
			stages[index].setLabel(label);
			stages[index].setLabels(label1, label2);
		}		
	}
	
}
