/*
 * Receives each state change as the new state and the state it replaced.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

//------------------------------------------------------------
public interface StateListener {

    public abstract void onStateChanged(int newState, int oldState);

}
