/*
 * Callback that returns its column to the hidden start state and activates it; Column passes it as
 * the animator's half callback.
 */
package com.telleria.JellyBallsFree.LogicSystem.text.stage;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class RefreshCallback implements Callback{
	final Column column;

	RefreshCallback(Column column){
		this.column = column;
	}
	
	@Override
	public void call() {
		
		column.reset();
		
	}		
}
