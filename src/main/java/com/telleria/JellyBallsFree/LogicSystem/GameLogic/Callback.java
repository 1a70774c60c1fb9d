/*
 * Parameterless hook; level choosers call it when they activate or deactivate.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic;

public interface Callback {
	public void call();
}
