/*
 * Parameterless yes-or-no test that implementers answer through check().
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic;

public interface Condition {
	public boolean check();
}
