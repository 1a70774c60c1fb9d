/*
 * It hands the base class a zero position, a 37 by 37 size and null for its three reference
 * arguments, so game code can treat a blank grid position like any other cell.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

/**
 * Placeholder cell: 37x37 with no behaviour, never busy or ready, and getAction returns null;
 * the last argument is its variant.
 */
public class EmptyCell extends BaseGroupBall {

	/**
	 * Column and row go to the base constructor, and the variant is set on the inherited field
	 * after the base constructor returns.
	 */
	public EmptyCell(int column, int row, int variant) {
		super(0, 0, 37.0f, 37.0f, null, column, row, null, null);
		this.variant = variant;
	}
	

	@Override
	public int getPhaseFor(int duration) {
		return 0;
	}


	@Override
	public void activate() {
		
	}


	@Override
	public void onRelease(Direction from) {
		
	}


	@Override
	public void onSwipe(Direction to) {
		
	}


	@Override
	public void onTouch(Direction from) {
		
	}


	@Override
	public void pauseAction() {
		
	}


	@Override
	public void refreshCounting(int stageLeft) {
		
	}


	@Override
	public void restart() {
		
	}


	@Override
	public void triggerAction(int gameState) {
		
	}


	/**
	 * Callers receive null here and must check it before calling it.
	 */
	@Override
	public Callback getAction(int duration) {
		return null;
	}


	@Override
	public int getPhase() {
		
		return 0;
	}


	/**
	 * Both busy and ready report false, so an empty cell is never in either state.
	 */
	@Override
	public boolean isBusy() {
		return false;
		
	}


	@Override
	public boolean isReady() {
		return false;
		
	}


	@Override
	public void updateLabel() {
		
	}

}
