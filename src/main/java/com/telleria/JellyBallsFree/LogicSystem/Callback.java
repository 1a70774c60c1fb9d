package com.telleria.JellyBallsFree.LogicSystem;

/**
 * Represents a callback handler. Implementations override the {@link #call()}
 * method to define the desired side-effect.
 */
public interface Callback {

    /**
     * Executes the callback logic.
     */
    void call();
    
}
