package com.telleria.JellyBallsFree;

import org.junit.After;

/** A test that plays the game through a GameHarness: the game it leaves is finished after it. */
public abstract class GameTestBase {
	protected GameHarness game;

	@After
	public void tearDown() {
		if (game != null)
			game.finish();
	}
}
