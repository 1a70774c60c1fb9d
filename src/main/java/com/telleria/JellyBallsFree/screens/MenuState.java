package com.telleria.JellyBallsFree.screens;

import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu.DelayedCallback;

/**
 * Runs callbacks after a number of updates, on two independent slots. It must be in the state's
 * object list for its slots to count.
 */
public class MenuState extends GameObject {

	private DelayedCallback downSlot;
	private DelayedCallback upSlot;

	public MenuState() {
		super(2);
		downSlot = new DelayedCallback();
		upSlot = new DelayedCallback();
		addAction(downSlot);
		addAction(upSlot);
	}

	public void touchDown(int delay, Callback callback) {
		downSlot.start(delay, callback);
	}

	public void touchUp(int delay, Callback callback) {
		upSlot.start(delay, callback);
	}

	public void runAfter(int delay, Callback callback) {
		touchDown(delay, callback);
	}

	/**
	 * The board is lost: both pending callbacks are dropped, so it is not checked again.
	 */
	public void showLoseMenu() {
		downSlot.setFinished(false);
		upSlot.setFinished(false);
	}

	/**
	 * The board is open again: the pending touchDown callback is dropped, the caller arms touchUp.
	 */
	public void hideMenu() {
		downSlot.setFinished(false);
	}
}
