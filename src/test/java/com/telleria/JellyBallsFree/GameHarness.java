package com.telleria.JellyBallsFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import com.badlogic.gdx.Gdx;
import com.telleria.JellyBallsFree.LogicSystem.GameState;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.AbstractGameMode;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.GridLevel;
import com.telleria.JellyBallsFree.rendering.RenderBuffers;
import com.telleria.JellyBallsFree.rendering.RenderItem;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;

/**
 * Starts JellyBallsAndroid under Robolectric as a phone would and plays it: the game runs on its
 * own loop thread, so every wait idles the main looper (dialogs come through runOnUiThread).
 */
public class GameHarness {
	public final ActivityController<JellyBallsAndroid> controller;
	public final JellyBallsAndroid activity;
	private final Sensor accelerometer;

	public GameHarness() {
		// A new process: no settings or music left from a game started before.
		clear(com.telleria.JellyBallsFree.settings.GameSettings.class, "instance");
		clear(com.telleria.JellyBallsFree.audio.MusicManager.class, "instance");
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		controller = Robolectric.buildActivity(JellyBallsAndroid.class).setup();
		activity = controller.get();
		waitFor(() -> logic() != null && SpriteLibrary.findIndex("abc-0") >= 0);
		frames(3);
	}

	private static void clear(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SameDroid2Prefs", 0);
	}

	public GameStateManager logic() {
		return activity.gameThread.getLogic();
	}

	public int stateId() {
		return logic().getGameState();
	}

	/** The state object the manager runs now. */
	public GameState state() {
		try {
			Field field = GameStateManager.class.getDeclaredField("state");
			field.setAccessible(true);
			return (GameState) field.get(logic());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens level index (from 0) of state s as its chooser dot does (MapSheet, SelectStateAction), presses these
	 * buttons on the dialogs it shows, and returns the state. */
	public GameState openLevel(int s, int index, String... buttons) {
		onLoop(() -> {
			GridLevel.levelsLoaded = index;
			logic().setMainGameState(s);
			return null;
		});
		for (String button : buttons)
			press(button);
		return state();
	}

	public static long frame() {
		return Gdx.graphics == null ? -1 : Gdx.graphics.getFrameId();
	}

	public void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out waiting for the game");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public void frames(int count) {
		long target = frame() + count;
		waitFor(() -> frame() >= target);
	}

	/** Runs work on the game's loop thread between two frames and returns its result. */
	public <T> T onLoop(Callable<T> work) {
		FutureTask<T> task = new FutureTask<>(work);
		Gdx.app.postRunnable(task);
		waitFor(task::isDone);
		try {
			return task.get();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private void touch(int action, float x, float y) {
		touch(action, x, y, 2);
	}

	private void touch(int action, float x, float y, int frames) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		frames(frames);
	}

	/** A finger's tap in window pixels: down, one move, up, each in a frame of its own. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Window pixel of grid cell (c, r) of a ball board, row 0 at the bottom. */
	public static float[] cell(int c, int r) {
		float y = AbstractGameMode.ballGap + 37 * r + 18;
		return new float[] { AbstractGameMode.ballRadius + 37 * c + 18, (480 - y) * 470 / 480 };
	}

	public void tapCell(int c, int r) {
		tap(cell(c, r)[0], cell(c, r)[1]);
	}

	public void swipe(float x1, float y1, float x2, float y2) {
		// One frame a step: the game takes a swipe only within 500 ms.
		touch(MotionEvent.ACTION_DOWN, x1, y1, 1);
		for (int i = 1; i <= 4; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 1);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** An accelerometer event, sent twice: listeners are called in no fixed order. */
	public void tilt(float x, float y, float z) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		for (int i = 0; i < 2; i++)
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { x, y, z }).build());
		frames(2);
	}

	/** Names of the sprites drawn in the last frame, with their positions. */
	public List<String> sprites() {
		return onLoop(() -> {
			List<String> names = new ArrayList<>();
			for (int i = 0; i < RenderBuffers.backList.size(); i++) {
				RenderItem item = RenderBuffers.backList.get(i);
				if (SpriteLibrary.getRegion(item.imageId) != null)
					names.add(SpriteLibrary.getRegion(item.imageId).name + " " + (int) item.x + "," + (int) item.y);
			}
			return names;
		});
	}

	public boolean drawn(String name) {
		for (String sprite : sprites())
			if (sprite.startsWith(name + " "))
				return true;
		return false;
	}

	/** The dialog on screen, or null. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** How many of the dialogs shown so far hold the view buttonId. */
	public static int shown(int buttonId) {
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.findViewById(buttonId) != null)
				n++;
		return n;
	}

	public Dialog waitForDialog() {
		waitFor(() -> dialog() != null);
		return dialog();
	}

	/** Texts of the views under root, buttons marked with brackets. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		if (root instanceof Button)
			texts.add("[" + ((Button) root).getText() + "]");
		else if (root instanceof TextView)
			texts.add(((TextView) root).getText().toString());
		else if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return texts;
	}

	/** Presses the button with this text in the dialog on screen. */
	public void press(String text) {
		Dialog dialog = waitForDialog();
		Button button = find(dialog.getWindow().getDecorView(), text);
		if (button == null)
			throw new AssertionError("no button " + text + " in " + texts(dialog.getWindow().getDecorView()));
		button.performClick();
		frames(3);
	}

	static Button find(View root, String text) {
		if (root instanceof Button && ((Button) root).getText().toString().equalsIgnoreCase(text))
			return (Button) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				Button button = find(((ViewGroup) root).getChildAt(i), text);
				if (button != null)
					return button;
			}
		return null;
	}

	public void finish() {
		// A destroyed activity's windows go with it.
		for (Dialog shown : ShadowDialog.getShownDialogs())
			if (shown.isShowing())
				shown.dismiss();
		controller.pause().stop().destroy();
	}
}
