/*
 * An event carrying an integer type, which EventBus compares with handler ids.
 */
package com.telleria.JellyBallsFree.LogicSystem;

public abstract class GameEvent {
    private int type;
    
    public GameEvent(int inType) {
        type = inType;
    }
    
    public int getType() {
        return type;
    }
}
