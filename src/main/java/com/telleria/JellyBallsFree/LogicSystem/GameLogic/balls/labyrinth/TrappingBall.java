/*
 * A GroupBall that ignores swipe, release and touch input and carries a TrapperSensor child whose
 * sprite is switched off when the ball finishes. LabyrinthLevel builds it for the uppercase tiles.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.CellBuffer;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Board;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BallController;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.mechanics.MatchResolver;

public class TrappingBall extends GroupBall {
	
	public TrappingBall(int column, int row, Board board, CellBuffer cellBuffer, BallController controller, int ballType,
            MatchResolver sensor) {
		super(1, column, row, board, cellBuffer, controller, ballType, sensor);
		// The sensor must exist before addChild, and before finish can run, since finish calls it.
		trapper = new TrapperSensor(this);
		super.addChild(trapper);
	}
	
	TrapperSensor trapper;


	@Override
	public void onSwipe(Direction swipeDirection) {
	}

	@Override
	public void onRelease(Direction releaseDirection) {
	}
	
	@Override
	public void onTouch(Direction touchDirection) {
	}
	
	/**
	 * Appends "%k" to the base text, as StaticWall appends "%l".
	 */
	@Override
	public String toString() {
		return super.toString() + "%k";
	}
	
	/**
	 * Lets the base class finish first, then the sensor hides its sprite.
	 */
	@Override
	protected void finish() {
		super.finish();
		trapper.onTick();
	}

}
