/*
 * Unit tests under Robolectric for ObjectStack removal, for how queued touches reach listeners,
 * and for the level-progress string kept in shared preferences. GameEngine's listeners are added
 * through static calls, so clearListeners empties them after every test.
 */
package com.telleria.JellyBallsFree;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	@After
	public void clearListeners() {
		GameEngine.clearAll();
	}

	@Test
	public void stackRemovesByIdentityAndClosesTheGap() {
		ObjectStack stack = new ObjectStack(4);
		String a = "a", b = new String("b"), c = "c";
		stack.push(a); stack.push(b); stack.push(c);
		// An equal but distinct String is not removed, because removal compares identity, so the
		// size stays 3.
		stack.remove(new String("b"), true);
		assertEquals(3, stack.size());
		stack.remove(b, true);
		assertEquals(2, stack.size());
		// Removing b shifts c down to index 1 and nulls the freed slot.
		assertEquals(c, stack.get(1));
		assertEquals(null, stack.getItems()[2]);
		assertEquals(c, stack.pop());
	}

	static class Recorder implements TouchListener {
		final StringBuilder log;
		final String name;
		final boolean consume;
		Recorder(StringBuilder log, String name, boolean consume) { this.log = log; this.name = name; this.consume = consume; }
		/**
		 * The returned flag tells the engine whether the touch is consumed.
		 */
		boolean record(String what, float x, float y) { log.append(name + what + (int) x + "," + (int) y + " "); return consume; }
		public boolean onTouchUp(float x, float y) { return record("up", x, y); }
		public boolean onTouchDown(float x, float y) { return record("down", x, y); }
		public boolean onTouchMove(float x, float y) { return record("move", x, y); }
	}

	@Test
	public void queuedTouchesReachListenersInOrderOnceWithYFlipped() throws Exception {
		// The Y flip reads the static baseHeight, which is set here to 480 by reflection.
		java.lang.reflect.Field baseHeight = GameStateManager.class.getDeclaredField("baseHeight");
		baseHeight.setAccessible(true);
		baseHeight.setFloat(null, 480f);
		StringBuilder log = new StringBuilder();
		GameEngine.clearAll();
		GameEngine.addTouchListener(new Recorder(log, "1", false));
		// Listener 2 consumes every touch, so listener 3 never shows in the log.
		GameEngine.addTouchListener(new Recorder(log, "2", true));
		GameEngine.addTouchListener(new Recorder(log, "3", false));
		TouchDispatcher.queueTouchUp(30, 50);
		TouchDispatcher.queueTouchDown(20, 40);
		TouchDispatcher.queueTouchMove(10, 30);
		GameEngine.updateAll();
		GameEngine.updateAll();
		// Each y arrives as 480 minus the queued y, so 30 becomes 450 and 50 becomes 430.
		assertEquals("1down10,450 2down10,450 1move20,440 2move20,440 1up30,430 2up30,430 ", log.toString());
	}

	@Test
	public void levelProgressStringMarksAndKeepsEntries() {
		Context context = RuntimeEnvironment.getApplication();
		String key = "levels_state_classical";
		String[] expected = { "1g,", "1g,2", "1g,2g", "1g,2g", "1,2g" };
		// Each row is an id, a second number and a flag: 3 stores the id with g, 2 adds it bare
		// and keeps a g already there, and the flag drops the g.
		int[][] calls = { { 1, 3, 0 }, { 2, 2, 0 }, { 2, 3, 0 }, { 1, 2, 0 }, { 1, 2, 1 } };
		for (int i = 0; i < calls.length; i++) {
			PreferenceIdCollection.addIdToPreference(context, key, calls[i][0], calls[i][1], calls[i][2] == 1);
			assertEquals(expected[i], context.getSharedPreferences("SameDroid2Prefs", 0).getString(key, null));
		}
	}
}
