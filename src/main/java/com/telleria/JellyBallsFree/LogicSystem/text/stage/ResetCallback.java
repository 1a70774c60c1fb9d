/*
 * Callback that blanks its column's label and deactivates the column; Column passes it as the
 * animator's done callback, run when the move out ends.
 */
package com.telleria.JellyBallsFree.LogicSystem.text.stage;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

class ResetCallback implements Callback{
	final Column column;

	ResetCallback(Column column){
		this.column = column;
	}
	
	@Override
	public void call() {
		
		column.label.setText("");
		column.deactivate();
		
	}		
}
