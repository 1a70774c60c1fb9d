/*
 * Tests the core engine pieces without the harness: event bus delivery, how a child object
 * composes its parent's values, the order in which objects update their actions and children, the
 * task scheduler, and the throttle's tick event. EventBus.post, TaskScheduler.addTask and the
 * listener holder are reached statically, so the tests share state; clearBus empties the bus after
 * each test.
 */
package com.telleria.JellyBallsFree.LogicSystem;

import static org.junit.Assert.assertEquals;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.TimeIntervalPassListenersHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogicCoreTest {
	// The bus is static and a new state does not empty it: leave it empty for later tests.
	@After
	public void clearBus() {
		EventBus.getInstance().clear();
	}

	/**
	 * handle accepts every event and execute counts, so runs is the number of times the bus ran
	 * the handler.
	 */
	static class Counter extends EventHandler {
		int runs;
		public boolean handle(GameEvent e) { return true; }
		public void execute() { runs++; }
	}

	static class Event extends GameEvent {
		Event(int type) { super(type); }
	}

	@Test
	public void eventBusDeliversEveryPendingEventToItsHandlerOnce() {
		EventBus bus = new EventBus();
		Counter first = new Counter(), second = new Counter();
		bus.register(first);
		bus.register(second);
		// The event for the first handler is pending at index 1: it must still reach handler 0.
		Event forSecond = new Event(second.getHandlerId());
		EventBus.post(forSecond);
		EventBus.post(new Event(first.getHandlerId()));
		EventBus.post(forSecond);
		// The second dispatch must find nothing left, so a count of one each shows that the
		// twice-posted event ran its handler once and that nothing stayed pending.
		bus.dispatch();
		bus.dispatch();
		assertEquals(1, first.runs);
		assertEquals(1, second.runs);
	}

	@Test
	public void childAddsParentOffsetsAndMultipliesFactors() {
		GameObject parent = new GameObject(1, 1) {};
		parent.setX(100f); parent.setY(50f);
		parent.setScaleX(2f); parent.setAlpha(0.5f); parent.setBrightness(0.5f); parent.setFadeY(3f);
		ChildObject child = new ChildObject(parent, 1);
		child.setX(5f); child.setY(-10f);
		child.setScaleX(1.5f); child.setAlpha(0.8f); child.setFadeY(0.5f);
		child.setMirrored(true);
		// Offsets add: x = 100 + 5 and y = 50 − 10. Factors multiply: scaleX 2·1.5 = 3, alpha
		// 0.5·0.8 = 0.4, fadeY 3·0.5 = 1.5. Brightness, not set on the child, stays at the
		// parent's 0.5.
		assertEquals(105f, child.getX(), 0f);
		assertEquals(40f, child.getY(), 0f);
		assertEquals(3f, child.getScaleX(), 1e-6f);
		assertEquals(0.4f, child.getAlpha(), 1e-6f);
		assertEquals(0.5f, child.getBrightness(), 1e-6f);
		assertEquals(1.5f, child.getFadeY(), 1e-6f);
		// Setting mirrored on the child is seen on the parent.
		assertEquals(true, parent.isMirrored());
	}

	@Test
	public void objectStepsEnabledActionsBeforeActiveChildren() {
		final StringBuilder log = new StringBuilder();
		GameObject parent = new GameObject(2, 2) {};
		Action on = new Action() { public void update() { log.append("a"); } };
		Action off = new Action() { public void update() { log.append("x"); } };
		on.setFinished(true);
		ChildObject shown = new ChildObject(parent, 1), hidden = new ChildObject(parent, 1);
		Action childAction = new Action() { public void update() { log.append("c"); } };
		childAction.setFinished(true);
		shown.addAction(childAction);
		hidden.addAction(childAction);
		hidden.deactivate();
		parent.addChild(shown);
		parent.addChild(hidden);
		parent.addAction(off);
		parent.addAction(on);
		parent.update();
		off.setFinished(true);
		parent.update();
		// First update: off is skipped and on appends "a", then only the active child appends "c",
		// giving "ac". Once off is set it appends "x" too: "xac". So actions run in the order
		// added and before the children, and the deactivated child never runs the action it
		// shares.
		assertEquals("acxac", log.toString());
	}

	@Test
	public void schedulerRunsOnlyReadyTasksOfTheLatestScheduler() {
		final int[] runs = new int[3];
		new TaskScheduler();
		TaskScheduler.addTask(task(runs, 0, true));
		TaskScheduler scheduler = new TaskScheduler();
		TaskScheduler.addTask(task(runs, 1, false));
		TaskScheduler.addTask(task(runs, 2, true));
		scheduler.runAll();
		scheduler.runAll();
		// Task 0 went to the first scheduler and never runs, task 1 is never ready, and task 2
		// runs once for each of the two runAll calls.
		assertEquals("[0, 0, 2]", java.util.Arrays.toString(runs));
	}

	private static ConditionalTask task(final int[] runs, final int index, final boolean ready) {
		return new ConditionalTask() {
			public boolean canRun() { return ready; }
			public void run() { runs[index]++; }
		};
	}

	@Test
	public void throttlePostsTheTickEventAtMostEvery250ms() throws Exception {
		EventBus bus = new EventBus();
		bus.register(TimeIntervalPassListenersHolder.getInstance());
		// Clearing first keeps listeners from earlier code out of the count.
		TimeIntervalPassListenersHolder.clearListeners();
		final int[] ticks = new int[1];
		TimeIntervalPassListenersHolder.addListener(() -> ticks[0]++);
		UpdateThrottle throttle = new UpdateThrottle();
		throttle.tick();
		bus.dispatch();
		// The first tick comes right after the throttle is made, inside the 250 ms window, so
		// nothing is posted.
		assertEquals(0, ticks[0]);
		Thread.sleep(300);
		throttle.tick();
		bus.dispatch();
		// A tick right after the one that posted falls back inside the window, so the count stays
		// at 1.
		throttle.tick();
		bus.dispatch();
		// The listeners are cleared before the assertion, so the holder is empty even if it fails.
		TimeIntervalPassListenersHolder.clearListeners();
		assertEquals(1, ticks[0]);
	}
}
