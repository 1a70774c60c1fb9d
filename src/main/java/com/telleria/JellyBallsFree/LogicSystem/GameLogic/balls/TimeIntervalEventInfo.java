/*
 * Lazily created single event whose type is TimeIntervalPassListenersHolder's handler id, so that
 * holder's handle accepts it. Creating it also creates the holder if needed and logs the id.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import android.util.Log;

import com.telleria.JellyBallsFree.LogicSystem.GameEvent;

public class TimeIntervalEventInfo extends GameEvent {

	private static TimeIntervalEventInfo instance;
	
	private TimeIntervalEventInfo() {
		super(TimeIntervalPassListenersHolder.getInstance().getHandlerId());
		Log.i("TimeIntervalEventInfo", "TimeIntervalPassListenersHolder.getInstance().getGameEventId(): " + TimeIntervalPassListenersHolder.getInstance().getHandlerId());
	}
	
	public static TimeIntervalEventInfo getInstance(){
		if(instance == null){
			instance = new TimeIntervalEventInfo();
		}
		return instance;
	}
}
