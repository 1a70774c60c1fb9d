/*
 * Conditional task that polls StateGameMenu's menu stage and, when it differs from the last value
 * seen, reports the new and old stage to every registered StateListener. The listener stack is
 * static: each constructor replaces it and release nulls it, so addListener works only between
 * those two calls.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu;

import com.telleria.JellyBallsFree.LogicSystem.ConditionalTask;
import com.telleria.JellyBallsFree.ObjectStack;

public class SelectionNotifier implements ConditionalTask {
	int lastValue;
	int currentValue;
	static private ObjectStack listeners;

	public SelectionNotifier() {
		lastValue = StateGameMenu.getMenuStage();
		currentValue = StateGameMenu.getMenuStage();
		listeners = new ObjectStack(250);
	}

	public static void addListener(StateListener listener) {
		listeners.push(listener);
	}

	public static void release() {
		listeners.clear();
		listeners = null;
	}

	public boolean canRun() {
		if (lastValue != StateGameMenu.getMenuStage()) {
			currentValue = StateGameMenu.getMenuStage();
			return true;
		}
		return false;
	}

	public void run() {
		for (int i = 0; i < listeners.size(); i++) {
			StateListener listener = (StateListener) listeners.get(i);
			listener.onStateChanged(currentValue, lastValue);
		}
		// Updating lastValue after the loop keeps canRun false until the stage changes again.
		lastValue = currentValue;
	}
}
