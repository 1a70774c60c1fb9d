/*
 * Each handler takes its id from a static counter at construction (0, 1, 2, …), and EventBus
 * matches that id against event types.
 */
package com.telleria.JellyBallsFree.LogicSystem;

public abstract class EventHandler {
    private static int instanceCount = 0;
    
    private int handlerId;
    
    protected EventHandler() {
        handlerId = instanceCount;
        
        instanceCount++;
    }
    
    public abstract boolean handle(GameEvent inEvent);
    public abstract void execute();
    
    public int getHandlerId() {
        return handlerId;
    }
}
