/*
 * Queues game events. On dispatch, each registered handler whose id equals an event's type and
 * whose handle accepts that event has its execute run, and then the queue is emptied. Both stacks
 * and the dirty flag are static.
 */
package com.telleria.JellyBallsFree.LogicSystem;

import com.telleria.JellyBallsFree.ObjectStack;

public class EventBus {
    private static ObjectStack handlers;
    private static ObjectStack pendingEvents;
    private static EventBus instance;
    
    private static boolean dirty = false;
    
    /**
     * Replaces the static stacks, so building a second instance drops all queued events and
     * registered handlers.
     */
    public EventBus() {
        handlers = new ObjectStack(20);
        pendingEvents = new ObjectStack(10);
    }
    
    public static EventBus getInstance() {
        if(instance == null)
            instance = new EventBus();
        
        return instance;
    }
    
    /**
     * Needs an EventBus to exist first, because the static queue starts null. An event that is
     * already queued is not pushed again, though dirty is still set.
     */
    public static void post(GameEvent value) {
        if(pendingEvents.indexOf(value, true) == -1)
            pendingEvents.push(value);
        
        dirty = true;
    }
    
    public void register(EventHandler value) {
        handlers.push(value);
    }
    
    public void dispatch() {
        if(!dirty)
            return;
        
        for(int i=0; i<pendingEvents.size(); i++) {
            for(int j=0; j<handlers.size(); j++) {
                if((((EventHandler)handlers.get(j)).getHandlerId() == ((GameEvent)pendingEvents.get(i)).getType()) && ((EventHandler)handlers.get(j)).handle((GameEvent)pendingEvents.get(i))) {
                    ((EventHandler)handlers.get(j)).execute();
                }
            }
        }
        
        pendingEvents.clear();
        
        dirty = false;
    }
    
    public void clear() {
        pendingEvents.clear();
        handlers.clear();
    }
}
