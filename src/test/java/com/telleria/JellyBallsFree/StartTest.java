/*
 * Builds the game from scratch and checks that it first shows state 1 with the arcade menu button
 * drawn.
 */
package com.telleria.JellyBallsFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestBase {
	@Test
	public void startsToTheMenuAndDrawsIt() {
		game = new GameHarness();
		assertEquals(1, game.stateId());
		// Checks that the menu was actually drawn, not just entered.
		assertTrue(game.drawn("menu-arcade-button"));
	}
}
