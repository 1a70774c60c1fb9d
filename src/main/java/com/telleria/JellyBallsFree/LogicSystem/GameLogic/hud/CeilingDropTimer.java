/*
 * Counts ticks to drive ceiling drops and shows the countdown on a text line. On the first
 * dropCount ticks it drops every tick and then calls onReady; after that it counts down and drops
 * when the count hits 0 and canDrop allows. save and restore keep its state in SharedPreferences,
 * and recalcDropInterval shortens the gap as levels rise.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.hud;

import android.content.SharedPreferences;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Condition;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TickListener;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;
import com.telleria.JellyBallsFree.LogicSystem.glyphs.TextLine;

public class CeilingDropTimer implements TickListener {

	Callback onDrop;
	Callback onReady;
	int dropCount;
	int dropCounter;
	boolean dropFinished;
	int dropInterval = 21;
	/**
	 * Field order matters: dropInterval is set first, so this starts at 20.
	 */
	int countdown = dropInterval-1;
	
	Condition canDrop;
	TextLine label;
	
	public CeilingDropTimer(GameObjectList objects, Callback onDrop,
			Callback onReady, int dropCount, Condition canDrop) {
		
		this.onDrop = onDrop;
		this.onReady = onReady;
		this.dropCount = dropCount;
		dropCounter = 0;
		dropFinished = false;
		this.canDrop = canDrop;
		
		label = new TextLine();
		label.setAlignment(2);
		label.setY(GameStateManager.getBaseHeight() - 24F);
		label.setX(35F);
		label.setText(Integer.toString(countdown));
		objects.add(label);
		
		TimeIntervalPassListenersHolder.addListener(this);
	}

	@Override
	public void onTick() {
		if ( !dropFinished ) {
			dropCounter++;
			onDrop.call();
			
			// dropCount must be at least 1; otherwise dropCounter never equals it and the first
			// phase never ends.
			if ( dropCount == dropCounter ) {
				dropFinished = true;
				onReady.call();
			} 
			
		} else {
			countdown--;
			label.setText(Integer.toString(countdown));
			
			if ( countdown == 0 ) {
				if ( canDrop.check() ) {
					onDrop.call();	
					countdown = dropInterval;
				} else {
					// A blocked drop puts the count back to 1, so the drop is tried again on the
					// next tick.
					countdown++;
				}
			}
		}
	}

	/**
	 * Subtracts from the current interval, not from 21: one step for each level 2–10, even levels
	 * 11–16, multiples of 3 in 17–27, multiples of 4 from 29, none for 28, with a floor of 2. E.g.
	 * levels 1 to 12 remove 10, taking 21 to 11.
	 */
	public void recalcDropInterval(int lastLevel, int firstLevel) {
		
		
		for ( int i = firstLevel + 1; i <= lastLevel; i++ ) {
			if (i < 11)
				dropInterval--;
			else if (i < 17){
				if(i%2==0)
					dropInterval--;
			}
			else if (i < 28){
				if(i%3==0)
					dropInterval--;
			}
			else if(i>28){
				if(i%4==0)
					dropInterval--;
			}
		}
		if(dropInterval<2)
			dropInterval=2;
	}
	
	public void save(SharedPreferences.Editor editor) {
		editor.putBoolean("ClockCeiling_start_drop_finish", dropFinished);
		editor.putInt("ClockCeiling_start_drop_counter", dropCounter);
		editor.putInt("ClockCeiling_start_drop_count", dropCount);
		editor.putInt("ClockCeiling_numb_of_count_2_drop_on_lvl", dropInterval);
		editor.putInt("ClockCeiling_counter_2_drop", countdown);
	}

	public void restore(SharedPreferences preferences) {
		// Each key falls back to the value currently held when it is absent.
		dropFinished = preferences.getBoolean("ClockCeiling_start_drop_finish", dropFinished);
		dropCounter = preferences.getInt("ClockCeiling_start_drop_counter", dropCounter);
		dropCount = preferences.getInt("ClockCeiling_start_drop_count", dropCount);
		dropInterval = preferences.getInt("ClockCeiling_numb_of_count_2_drop_on_lvl", dropInterval);
		countdown = preferences.getInt("ClockCeiling_counter_2_drop", countdown);
		label.setText(Integer.toString(countdown));
	}
	
	public void reset(){
		dropInterval = 21;
		countdown = dropInterval-1;
		dropCounter = 0;
		dropFinished = false;
		dropCount = 7;
	}

	public void bump() {
		if ( countdown < 2 ) {
			countdown++;
		}
	}

}
