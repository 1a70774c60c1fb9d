/*
 * The four grid directions used for moves, swipes and neighbour lookups.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

public enum Direction {
	
	UP, DOWN, LEFT, RIGHT;

}
