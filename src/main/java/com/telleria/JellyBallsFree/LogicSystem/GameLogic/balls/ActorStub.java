/*
 * Parentless child object built with a zero argument; its protected constructor limits creation to
 * subclasses and this package.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.ChildObject;

public class ActorStub extends ChildObject {

	protected ActorStub() {
		super(null, 0);
	}

}
