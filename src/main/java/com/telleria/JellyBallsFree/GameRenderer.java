package com.telleria.JellyBallsFree;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.a;
import com.badlogic.gdx.graphics.c;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.math.f;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.ads.AdService;
import com.telleria.JellyBallsFree.render.SpriteLibrary;
import com.telleria.JellyBallsFree.render.SpriteRenderer;
import com.telleria.JellyBallsFree.render.buffers.RenderBuffers;
import com.telleria.JellyBallsFree.settings.GameSettings;

/**
 * Holds the camera, batch and viewport, and scales touch positions into game units. It forwards
 * accelerometer changes to GameEngine, and b() blocks while paused until resume() is called.
 */
public class GameRenderer implements SensorEventListener, ApplicationListener, InputProcessor {
	private Activity activity;
	protected a camera;
	protected f viewport;
	protected GameStateManager logic;
	protected SpriteLibrary resources;
	/**
	 * batch and sensorManager are static, so they are shared across instances. batch is created
	 * only while it is null.
	 */
	public static b batch;
	public static SensorManager sensorManager;
	private long lastFrameTime;
	private GameSettings settings;
	private boolean resumeRequested;
	private boolean gameStarted;
	private AdService frameTimer;
	private Object lock;
	private boolean sleeping;
	private boolean initialized;
	private SpriteRenderer overlay;
	Runnable pendingTask;
	float scaleX;
	float scaleY;

	public GameRenderer(Activity activity, AdService frameTimer) {
		this.activity = activity;
		this.frameTimer = frameTimer;
		lock = new Object();
		initialized = false;
		overlay = new SpriteRenderer();
	}

	/**
	 * An interrupt ends the sleep early and is swallowed, so that frame can be shorter than 27 ms.
	 */
	private void sleepMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	// Fits the base game area onto the screen, centred along the spare axis.
	private f computeViewport(int width, int height) {
		f viewport = new f();
		if (Gdx.b.b() > Gdx.b.c()) {
			viewport.e = Gdx.b.c() / GameStateManager.getScale()
					* GameStateManager.getBaseWidth();
			viewport.f = Gdx.b.c();
			viewport.c = Gdx.b.b() / 2 - viewport.e / 2;
			viewport.d = 0;
		} else {
			float scale = Gdx.b.b() / GameStateManager.getBaseWidth();
			viewport.e = Gdx.b.b();
			viewport.f = scale * GameStateManager.getScale();
			viewport.c = 0;
			viewport.d = Gdx.b.c() / 2 - viewport.f / 2;
		}
		return viewport;
	}

	// Keeps each frame at least 27 ms long, then stores the elapsed time in seconds.
	private void updateDeltaTime() {
		// Example: if 10 ms have passed, the method sleeps 17 ms, and deltaTime comes out near
		// 0.027 s.
		long currentTime = System.currentTimeMillis();
		long timeSinceLastFrame = currentTime - lastFrameTime;
		if (timeSinceLastFrame < 27) {
			sleepMillis(27 - timeSinceLastFrame);
		}
		// The clock is read again so deltaTime includes the sleep just taken.
		currentTime = System.currentTimeMillis();
		GameLoopThread.deltaTime = (currentTime - lastFrameTime) / 1000.0f;
		lastFrameTime = currentTime;
	}

	/**
	 * wait() releases the lock so resume() can enter and notify. An interrupt only logs, and the
	 * loop waits again while sleeping is still set.
	 */
	private void waitWhileSleeping() {
		synchronized (lock) {
			while (sleeping) {
				try {
					Log.i("GameThread", "Sleep NOW");
					lock.wait();
				} catch (InterruptedException e) {
					Log.i("GameThread", "I'm waking up NOW!");
				}
			}
		}
	}

	@Override
	public void a() {
		settings = GameSettings.initialise(activity);
		try {
			sensorManager = (SensorManager) activity
					.getSystemService(Context.SENSOR_SERVICE);
			List<Sensor> sensors = sensorManager
					.getSensorList(Sensor.TYPE_ACCELEROMETER);
			// With no accelerometer, get(0) throws and the exception is logged. Setup then
			// continues without sensor input.
			Sensor sensor = sensors.get(0);
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_UI);
		} catch (Exception e) {
			Log.e("JellyBalls", "Can't find SensorManager in JellyBalls.java");
		}
		resources = new SpriteLibrary(activity);
		Gdx.d.a(this);
	}

	@Override
	public void a(int width, int height) {
		ScreenDimensions.setSize(width, height);
		// Created once, on the first call. Later calls only refresh the scale factors and the
		// viewport.
		if (logic == null) {
			SharedPreferences preferences = activity.getSharedPreferences(
					"SameDroid2Prefs", 0);
			logic = new GameStateManager(activity, preferences);
		}
		// These are base size over surface size. The touch handlers multiply by them and truncate
		// to int.
		scaleX = GameStateManager.getBaseWidth() / width;
		scaleY = GameStateManager.getScale() / height;
		// Camera and batch are created once, so a size change keeps them and only the viewport and
		// batch bounds change.
		if (camera == null) {
			camera = new com.badlogic.gdx.graphics.h(GameStateManager.getBaseWidth(),
					(int) GameStateManager.getScale());
			camera.f.a(0, 0, GameStateManager.getBaseWidth(),
					GameStateManager.getScale());
			camera.a.a(GameStateManager.getBaseWidth() / 2,
					GameStateManager.getScale() / 2, 0);
		}
		if (batch == null) {
			batch = new b();
			batch.a(camera.f);
		}
		viewport = computeViewport(width, height);
		batch.g().a(0, 0, width, height);
	}

	/**
	 * Runs once near the start of the next b() call and is then cleared. Setting it again before
	 * that replaces the earlier task.
	 */
	public void setPendingTask(Runnable pendingTask) {
		this.pendingTask = pendingTask;
	}

	@Override
	public boolean a(char character) {
		return false;
	}

	@Override
	public boolean a(int keycode) {
		return false;
	}

	@Override
	public boolean a(int x, int y, int pointer) {
		TouchDispatcher.queueTouchMove((int) (x * scaleX), (int) (y * scaleY));
		return false;
	}

	@Override
	public boolean a(int x, int y, int pointer, int button) {
		TouchDispatcher.queueTouchUp((int) (x * scaleX), (int) (y * scaleY));
		return false;
	}

	@Override
	public void b() {
		frameTimer.update(Gdx.b.d());
		if (pendingTask != null) {
			// Runs before the pause wait, so a pending task still executes even if pause() was
			// already called.
			pendingTask.run();
			pendingTask = null;
		}
		waitWhileSleeping();
		updateDeltaTime();
		// Until requestResume() is seen, every frame shuts down logic and updates RenderBuffers.
		// The frame that consumes the request still takes this path, because gameStarted flips
		// only afterwards.
		if (!gameStarted) {
			logic.shutdown();
			RenderBuffers.update();
		}
		if (resumeRequested) {
			resumeRequested = false;
			gameStarted = true;
		}
		// On a reload frame the screen is cleared, and the viewport, blending and overlay drawing
		// are skipped.
		if (resources.consumeReloadFlag()) {
			c gl = Gdx.h;
			gl.glClear(16384);
			batch.b();
			batch.d();
		} else {
			c gl = Gdx.h;
			gl.glClear(16384);
			gl.glViewport((int) viewport.c, (int) viewport.d,
					(int) viewport.e, (int) viewport.f);
			gl.glEnable(3042);
			gl.glBlendFunc(770, 771);
			batch.f();
			camera.a();
			batch.a(camera.f);
			overlay.draw(batch, gameStarted);
		}
	}

	@Override
	public boolean b(int keycode) {
		return false;
	}

	@Override
	public boolean b(int x, int y, int pointer, int button) {
		TouchDispatcher.queueTouchDown((int) (x * scaleX), (int) (y * scaleY));
		return false;
	}

	@Override
	public void c() {
		Log.i("JellyBalls", "PAUSE, GOING SLEEP");
		pause();
	}

	@Override
	public void d() {
		Log.i("JellyBalls", "RESUME, WAKING UP");
		resume();
	}

	@Override
	public void e() {
		resources.dispose();
		batch.c();
	}

	public GameStateManager getLogic() {
		return logic;
	}

	public GameSettings getSettings() {
		return settings;
	}

	/**
	 * Only sets the flag. The thread in b() blocks at its next waitWhileSleeping().
	 */
	public void pause() {
		synchronized (lock) {
			if (!sleeping)
				sleeping = true;
		}
	}

	/**
	 * notifyAll wakes the blocked thread. A call while not sleeping does nothing.
	 */
	public void resume() {
		synchronized (lock) {
			if (sleeping) {
				sleeping = false;
				lock.notifyAll();
			}
		}
	}

	public void requestResume() {
		resumeRequested = true;
	}

	/**
	 * Both flags are cleared, so frames go back to the not-started path until requestResume() is
	 * called.
	 */
	public void clearStartFlags() {
		gameStarted = false;
		resumeRequested = false;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only accelerometer events cause a setGravity call.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			GameEngine.getInstance().setGravity(Gdx.d.a(),
					Gdx.d.b(), Gdx.d.c());
		}
	}
}
