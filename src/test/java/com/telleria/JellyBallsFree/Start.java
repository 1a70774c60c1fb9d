/*
 * Runs a script against the game: play starts it, then for each line of the file named by the
 * "script" property performs the step, looks for an activity the game started, and prints what is
 * on screen. A started activity of the game is built in front with the game paused; button and
 * back then go to it until it finishes, when it is torn down and the game resumed. Without the
 * property only the start screen is printed.
 */
package com.telleria.JellyBallsFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the game and plays the script named by -Dscript=FILE, one step a line
 * (tap X Y, swipe X1 Y1 X2 Y2, tilt X Y Z, button TEXT, back, wait N), printing after each step
 * what is on screen. Run with: mvn -q test -Dtest=Start -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private GameHarness game;
	private ActivityController<? extends Activity> child;

	@Test
	public void play() throws Exception {
		game = new GameHarness();
		show("start");
		String script = System.getProperty("script");
		if (script != null)
			for (String line : Files.readAllLines(Paths.get(script))) {
				// At most two parts, so the text of a button step keeps its spaces; blank lines
				// and lines starting with "#" are skipped.
				String[] w = line.trim().split("\\s+", 2);
				if (w[0].isEmpty() || w[0].startsWith("#"))
					continue;
				// The numeric steps split their arguments again; a step with too few of them fails
				// on the missing index.
				String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
				switch (w[0]) {
				case "tap": game.tap(f(a[0]), f(a[1])); break;
				case "swipe": game.swipe(f(a[0]), f(a[1]), f(a[2]), f(a[3])); break;
				case "tilt": game.tilt(f(a[0]), f(a[1]), f(a[2])); break;
				case "button": button(w[1]); break;
				case "back": back(); break;
				case "wait": game.frames(Integer.parseInt(a[0])); break;
				default: throw new IllegalArgumentException("unknown step: " + line);
				}
				// Run after every step, so an activity opened by a tap or a button is picked up
				// before the screen is printed.
				openChild();
				show(line.trim());
			}
		game.finish();
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private void button(String text) {
		// With no activity in front the press goes to the game's dialog, or only a note is printed
		// when none is open.
		if (child == null) {
			if (GameHarness.dialog() == null)
				System.out.println("no dialog on screen");
			else
				game.press(text);
			return;
		}
		Button button = GameHarness.find(child.get().getWindow().getDecorView(), text);
		// A text that matches no button is ignored, but the child is still checked for having
		// finished.
		if (button != null)
			button.performClick();
		closeChildIfDone();
	}

	private void back() {
		if (child != null) {
			child.get().onBackPressed();
			closeChildIfDone();
		} else if (GameHarness.dialog() != null) {
			GameHarness.dialog().onBackPressed();
			game.frames(3);
		} else
			game.activity.onBackPressed();
	}

	/** An activity of the game that was started is shown in front, the game paused behind it. */
	private void openChild() {
		// Each started intent is taken from the queue once, so the same start is not opened twice.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		if (intent == null)
			return;
		// An intent without a component, such as a view of a link, is printed and not opened.
		if (intent.getComponent() == null) {
			System.out.println("opens " + intent.getAction() + " " + intent.getData());
			return;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// The game is paused before the child is built, so it stays behind the child until
			// closeChildIfDone resumes it.
			game.controller.pause();
			child = Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private void closeChildIfDone() {
		if (child.get().isFinishing()) {
			// The child goes through pause, stop and destroy, then three frames let the resumed
			// game draw again.
			child.pause().stop().destroy();
			child = null;
			game.controller.resume();
			game.frames(3);
		}
	}

	private void show(String step) {
		System.out.println("== " + step);
		// While a child is in front only its texts are printed; otherwise the state, its sprites
		// and any dialog's title and texts.
		if (child != null) {
			System.out.println("activity " + child.get().getClass().getSimpleName() + ": "
					+ GameHarness.texts(child.get().getWindow().getDecorView()));
			return;
		}
		System.out.println("state " + game.stateId() + " " + game.state().getClass().getSimpleName());
		System.out.println("sprites " + game.sprites());
		Dialog dialog = GameHarness.dialog();
		if (dialog != null)
			System.out.println("dialog \"" + shadowOf(dialog).getTitle() + "\": "
					+ GameHarness.texts(dialog.getWindow().getDecorView()));
	}
}
