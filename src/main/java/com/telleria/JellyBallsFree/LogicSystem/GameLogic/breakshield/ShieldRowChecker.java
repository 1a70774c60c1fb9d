/*
 * Match resolver that skips any ball whose getY2 is less than the shield's Y. Other balls run
 * their action, and spread the match when hasMatch holds.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.breakshield;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;

public class ShieldRowChecker extends MatchResolver {
	ShieldLine shieldLine;

	public ShieldRowChecker(ShieldLine shieldLine) {
		this.shieldLine = shieldLine;
	}

	@Override
	public void resolveBall(BaseGroupBall ball, int action) {
		if (ball.getY2() < shieldLine.getShieldY())
			return;
		ball.getAction(action).call();
		if (hasMatch(ball)) {
			propagateMatch(ball, action);
		}
	}

}
