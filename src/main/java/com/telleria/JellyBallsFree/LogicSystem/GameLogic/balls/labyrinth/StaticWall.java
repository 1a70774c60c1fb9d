/*
 * A fixed obstacle tile: it occupies a grid slot, shows the "wall-static" sprite, and ignores
 * every input, action and restart call. Its variant 11 is one isSolved accepts, so walls never
 * keep a level unsolved.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.labyrinth;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Board;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.BaseGroupBall;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.Direction;

public class StaticWall extends BaseGroupBall {

	SpriteObject wallSprite;
	
	public StaticWall(int column, int row, Board board) {
		super(1, 37.0F, 37.0F, board, column, row, null, null);
		super.setX(getX2());
		super.setY(getY2());
		variant = 11;
		wallSprite = new SpriteObject(this, "wall-static");
		wallSprite.setFinished(true);
		
		super.addAction(wallSprite);
	}

	@Override
	public int getPhase() {
		return 0;
	}

	/**
	 * No phase has an action, so callers receive null.
	 */
	@Override
	public Callback getAction(int phase) {
		return null;
	}

	@Override
	public void refreshCounting(int value) {
		// nothing
	}

	@Override
	public void onSwipe(Direction swipeDirection) {
	}

	/**
	 * Always 0, so NeighborChecker.propagateMatch, which needs 2, never resolves a wall.
	 */
	@Override
	public int getPhaseFor(int ballType) {
		return 0;
	}

	@Override
	public void restart() {
	}

	@Override
	public void onRelease(Direction releaseDirection) {
	}

	
	@Override
	public boolean isBusy() {
		return false;
	}

	@Override
	public void updateLabel() {
	}

	@Override
	public void triggerAction(int phase) {
	}

	
	@Override
	public void pauseAction() {
	}

	@Override
	public void onTouch(Direction touchDirection) {
	}
	
	@Override
	public String toString() {
		return super.toString()+"%l";
	}

	/**
	 * Reports not ready and ignores activate, so the wall cannot be switched on.
	 */
	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void activate() {
		return;
	}

}
