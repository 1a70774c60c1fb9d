/*
 * On each tick, posts the shared interval event to EventBus once more than 250 ms have passed
 * since the last post or since construction.
 */
package com.telleria.JellyBallsFree.LogicSystem;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalEventInfo;

public class UpdateThrottle {
    private long lastUpdate;
    private long lastEvent;
    
    private TimeIntervalEventInfo event;
    
    public UpdateThrottle() {
        lastEvent = System.currentTimeMillis();
        event = TimeIntervalEventInfo.getInstance();
    }
    
    public void tick() {
        lastUpdate = System.currentTimeMillis();
        
        // Example: after a post at 300 ms, a tick at 550 ms does not post, but one at 551 ms does.
        if(System.currentTimeMillis() - lastEvent > 250) {
            lastEvent = System.currentTimeMillis();
            
            EventBus.post(event);
            
        }
    }
}
