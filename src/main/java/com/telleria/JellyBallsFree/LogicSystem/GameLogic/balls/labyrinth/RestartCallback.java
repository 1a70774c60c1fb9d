package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Given to SwipeDetector. It refreshes the balls and the shared stage rotator.
 */
class RestartCallback implements Callback {

		final LabyrinthLevel	level;

		RestartCallback(LabyrinthLevel labyrinthLevel) {
			this.level = labyrinthLevel;
		}

		@Override
		public void call() {
			level.updateBalls();
			LabyrinthLevel.stageRotator.advance();
		}

	}
