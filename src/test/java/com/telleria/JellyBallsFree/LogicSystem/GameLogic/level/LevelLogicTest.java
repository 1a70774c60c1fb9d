/*
 * Drives the get-all level mode through the harness: each test opens a map by index, moves the
 * balls by tilt, swipe or tap, and compares the board rendered as text with the expected one.
 * board builds that text on the game loop thread and expect polls it until it matches, so every
 * check waits for gravity to settle. Tests also read the level number, how often each passed
 * dialog's button was shown, and the "levels_state_get_all" preference after a map is cleared. The
 * last test covers the steering dialog that follows the goal until its box is ticked.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.level;

import static com.telleria.JellyBallsFree.GameHarness.shown;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.telleria.JellyBallsFree.GameHarness;
import com.telleria.JellyBallsFree.GameTestBase;
import com.telleria.JellyBallsFree.R;
import com.telleria.JellyBallsFree.LogicSystem.MenuCommand;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GravityComponent;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;

/**
 * Get-all levels (state 7). A board reads top row first: '.' empty, '#' wall, else the ball's variant;
 * it is awaited until no ball moves, as a player would wait before the next move. A level is opened as its
 * chooser dot does, and OK closes its goal and steering dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelLogicTest extends GameTestBase {
	/**
	 * Board of the map at index 16, shown as level 17: the first test expects it once index 15 is
	 * cleared, and the second test starts from it.
	 */
	private static final String LEVEL17 = "......../......../......../......../...#..../1..#..21/23.#..32";

	/**
	 * Rows run from currentLevel's height minus one down to 0, and the extra column c == columns
	 * only adds the "/" row break, skipped after row 0. Variant 11 prints as '#'. A 7-row map thus
	 * gives seven 8-character rows joined by six slashes.
	 */
	private String board(LevelLogic g) {
		return game.onLoop(() -> {
			String s = "";
			for (int r = g.currentLevel.getHeight() - 1; r >= 0; r--)
				for (int c = 0; c <= g.columns; c++)
					s += c == g.columns ? (r > 0 ? "/" : "") : g.grid[c][r] == null ? "." : g.grid[c][r].getVariant() == 11 ? "#" : "" + g.grid[c][r].getVariant();
			// Adding " moving" makes a board read mid-fall differ from every expected string, so
			// expect keeps waiting until no ball moves.
			return GravityComponent.hasMovingObjects() ? s + " moving" : s;
		});
	}

	private void expect(LevelLogic g, String want) {
		try {
			// waitFor signals its timeout with an AssertionError; comparing once more turns it
			// into a failure that prints the wanted and the actual board.
			game.waitFor(() -> want.equals(board(g)));
		} catch (AssertionError timedOut) {
			assertEquals(want, board(g));
		}
	}

	@Test
	public void tiltSlidesTheBallsAndClearingTheNextToLastMapOpensTheLast() {
		// The preference is committed before the harness is built, so this mode steers by tilt;
		// the second test leaves it unset and steers by swipes.
		GameHarness.prefs().edit().putBoolean("GameSettings_logical_manual_gravity", false).commit();
		game = new GameHarness();
		// The two "OK" presses close the goal dialog and then the steering dialog; index 15 is
		// shown as level 16, since clearing it leads to 17.
		LevelLogic g = (LevelLogic) game.openLevel(7, 15, "OK", "OK");
		game.tilt(-9, 0, 0); // right: the light on the left edge comes on
		expect(g, "......../......../......../.......2/.......1/......31/.....231");
		assertTrue(game.drawn("gravity-light-left"));
		game.tapCell(7, 0);
		expect(g, "......../......../......../.......2/......../.......3/......23");
		game.tilt(0, 9, 0); // down
		expect(g, "......../......../......../......../.......2/.......3/......23");
		game.tapCell(7, 0);
		expect(g, "......../......../......../......../......../......../......22");
		game.tapCell(6, 0);
		// Removing the last pair clears the map, and the next map is loaded in its place.
		expect(g, LEVEL17);
		game.waitFor(() -> shown(R.id.button_passed_ok) == 1);
		assertEquals(17, g.scorePanel.getLevel());
		// The all-passed button is never shown here, because a further map exists after this one.
		assertEquals(0, shown(R.id.button_all_passed_ok));
		// The saved list holds the level just passed and the one it opened.
		assertEquals("16,17", GameHarness.prefs().getString("levels_state_get_all", ""));
	}

	@Test
	public void withManualGravityASwipeSlidesTheBallsAndTheLastMapEndsWithAllLevelsPassedOnce() {
		game = new GameHarness();
		// Clearing this map ends the run: it leads to the all-passed dialog, not to a next level.
		LevelLogic g = (LevelLogic) game.openLevel(7, 16, "OK", "OK");
		game.swipe(160, 300, 160, 100); // up
		expect(g, "13....21/2.....32/......../......../...#..../...#..../...#....");
		game.swipe(250, 200, 50, 200); // left
		expect(g, "1321..../232...../......../......../...#..../...#..../...#....");
		game.tapCell(1, 6);
		expect(g, "121...../22....../......../......../...#..../...#..../...#....");
		game.tapCell(0, 5);
		expect(g, "11....../......../......../......../...#..../...#..../...#....");
		game.tapCell(0, 6);
		game.press("OK"); // the dialog's OK leads to the menu
		game.waitFor(() -> game.stateId() == 1);
		// On the last map the all-passed button is shown once and the plain passed button never.
		assertEquals(1, shown(R.id.button_all_passed_ok));
		assertEquals(0, shown(R.id.button_passed_ok));
		assertEquals("17,18", GameHarness.prefs().getString("levels_state_get_all", ""));
	}

	@Test
	public void aLevelInProgressComesBackWithItsGrid() {
		game = new GameHarness();
		// Index 2 is level 3, as the restored game reports further down.
		LevelLogic g = (LevelLogic) game.openLevel(7, 2, "OK", "OK");
		game.swipe(250, 235, 50, 235); // left
		expect(g, "......../......../2......./112.....");
		game.finish();
		GridLevel.levelsLoaded = 0; // as in a new process
		game = new GameHarness();
		// The saved state id alone brings the new harness straight back into state 7, with the
		// level and grid it left.
		assertEquals(7, game.stateId());
		LevelLogic back = (LevelLogic) game.state();
		assertEquals(3, back.scorePanel.getLevel());
		expect(back, "......../......../2......./112.....");
	}

	/** Sets the variants of the bottom row's balls (level 1: rrr..bbb), then runs the cleared check. */
	private void tickWith(LevelLogic g, int... variants) {
		game.onLoop(() -> {
			// k counts only filled cells, so the values go to the balls in column order and not to
			// columns. Level 1 has six balls, so six values are needed: fewer would run past the
			// array.
			for (int c = 0, k = 0; c < g.columns; c++)
				if (g.grid[c][0] != null)
					g.grid[c][0].setVariant(variants[k++]);
			// tick runs the cleared check at once, without waiting for a move.
			g.tick();
			return null;
		});
		game.frames(10);
	}

	@Test
	public void onlyWallsSilverAndUniqueBallsMayStayOnAClearedMap() {
		game = new GameHarness();
		LevelLogic g = (LevelLogic) game.openLevel(7, 0, "OK", "OK");
		// Only the last value differs between the two calls: with 3 the map stays open, with 8 it
		// passes. So 8 is among the variants allowed to stay, as are 11, 101, 100 and 150.
		tickWith(g, 11, 8, 101, 100, 150, 3);
		assertEquals(1, g.scorePanel.getLevel());
		tickWith(g, 11, 8, 101, 100, 150, 8);
		game.waitFor(() -> g.scorePanel.getLevel() == 2);
		assertEquals("1,2", GameHarness.prefs().getString("levels_state_get_all", ""));
	}

	@Test
	public void theSteeringInfoFollowsTheGoalUntilItIsTickedNotToShowAgain() {
		game = new GameHarness();
		// A single "OK" closes only the goal, leaving the steering dialog up.
		game.openLevel(7, 0, "OK");
		Dialog info = game.waitForDialog();
		assertTrue(GameHarness.texts(info.getWindow().getDecorView())
				.contains(game.activity.getString(R.string.stering_info_gesture_text)));
		((CheckBox) info.findViewById(R.id.show_stering_info_box)).setChecked(true);
		game.press("OK");
		assertFalse(GameHarness.prefs().getBoolean("SterringInfoActivity_gesture_show", true));
		// Showing the goal again from the menu must not bring back the steering dialog, now that
		// its box was ticked.
		shadowOf(game.activity).clickMenuItem(MenuCommand.ShowGoal.ordinal());
		game.press("OK");
		game.frames(10);
		assertNull(GameHarness.dialog());
	}
}
