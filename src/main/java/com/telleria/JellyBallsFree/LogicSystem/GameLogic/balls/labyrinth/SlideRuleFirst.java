package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;

/**
 * Match rule for the 's' balls: every ball counts as matching and
 * resolving a ball runs its action for the given phase.
 */
class SlideRuleFirst extends MatchResolver {
	/**
	 * Level reference.
	 */
	final LabyrinthLevel level;
	
	/**
	 * @param level level to operate on.
	 */
	SlideRuleFirst(LabyrinthLevel level) {
		this.level = level;
	}
	
	/**
	 * Runs the ball's action for this phase directly, without looking at neighbours or walls.
	 */
	@Override
	public void resolveBall(BaseGroupBall ball, int phase) {
		ball.getAction(phase).call();
	}

	/**
	 * Always true, so every ball counts as matching.
	 */
	@Override
	public boolean hasMatch(BaseGroupBall ball) {
		return true;
	}

}
