/*
 * Drives each libGDX frame for the game. create() reads settings, registers for the first
 * accelerometer and installs this object as the input processor. resize() lazily builds the
 * GameStateManager, camera and shared SpriteBatch, and recomputes the scale factors and viewport.
 * render() runs any pending task, waits out a pause, paces the frame, advances logic until the
 * game has started, and then draws. pauseLoop() and resumeLoop() share the sleeping flag with
 * render() under lock.
 */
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
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.ads.AdService;
import com.telleria.JellyBallsFree.rendering.SpriteLibrary;
import com.telleria.JellyBallsFree.render.SpriteRenderer;
import com.telleria.JellyBallsFree.rendering.RenderBuffers;
import com.telleria.JellyBallsFree.settings.GameSettings;

/**
 * Holds the camera, batch and viewport, and scales touch positions into game units. It forwards
 * accelerometer changes to GameEngine, and render() blocks while paused until resume() is called.
 */
public class GameRenderer implements SensorEventListener, ApplicationListener, InputProcessor {
	private Activity activity;
	protected Camera camera;
	protected Rectangle viewport;
	protected GameStateManager logic;
	protected SpriteLibrary resources;
	/**
	 * Static, so every instance shares it; dispose() nulls it so the next resize() creates a fresh
	 * batch.
	 */
	public static SpriteBatch batch;
	public static SensorManager sensorManager;
	private long lastFrameTime;
	private GameSettings settings;
	/**
	 * Set by requestResume(); render() turns it into gameStarted after its logic step.
	 */
	private boolean resumeRequested;
	/**
	 * While false, render() updates logic and RenderBuffers each frame; the value is also passed
	 * to overlay.draw.
	 */
	private boolean gameStarted;
	private AdService adService;
	/**
	 * Monitor guarding sleeping: render() waits on it and resumeLoop() notifies it.
	 */
	private Object lock;
	private boolean sleeping;
	private boolean initialized;
	private SpriteRenderer overlay;
	Runnable pendingTask;
	/**
	 * Multiplies a screen pixel coordinate to give base game units; set in resize() and 0 until
	 * then.
	 */
	float scaleX;
	float scaleY;

	public GameRenderer(Activity activity, AdService adService) {
		this.activity = activity;
		this.adService = adService;
		lock = new Object();
		initialized = false;
		overlay = new SpriteRenderer();
	}

	/**
	 * An interrupt only ends the sleep early; updateDeltaTime re-reads the clock, so the delta
	 * still reflects the real elapsed time.
	 */
	private void sleepMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	// Fits the base game area onto the screen, centred along the spare axis.
	private Rectangle computeViewport(int width, int height) {
		// Reads the size from Gdx.graphics rather than the parameters. A screen wider than tall
		// gets the full height, a width scaled by the base aspect ratio, and horizontal centring.
		// Otherwise the area takes the full width and is centred vertically.
		Rectangle viewport = new Rectangle();
		if (Gdx.graphics.getWidth() > Gdx.graphics.getHeight()) {
			viewport.width = Gdx.graphics.getHeight() / GameStateManager.getBaseHeight()
					* GameStateManager.getBaseWidth();
			viewport.height = Gdx.graphics.getHeight();
			viewport.x = Gdx.graphics.getWidth() / 2 - viewport.width / 2;
			viewport.y = 0;
		} else {
			float scale = Gdx.graphics.getWidth() / GameStateManager.getBaseWidth();
			viewport.width = Gdx.graphics.getWidth();
			viewport.height = scale * GameStateManager.getBaseHeight();
			viewport.x = 0;
			viewport.y = Gdx.graphics.getHeight() / 2 - viewport.height / 2;
		}
		return viewport;
	}

	// Keeps each frame at least 27 ms long, then stores the elapsed time in seconds.
	private void updateDeltaTime() {
		// Example: if 10 ms have passed since the last frame, this sleeps 17 ms and re-reads the
		// clock, so deltaTime comes to about 0.027 s.
		long currentTime = System.currentTimeMillis();
		long timeSinceLastFrame = currentTime - lastFrameTime;
		if (timeSinceLastFrame < 27) {
			sleepMillis(27 - timeSinceLastFrame);
		}
		currentTime = System.currentTimeMillis();
		GameLoopThread.deltaTime = (currentTime - lastFrameTime) / 1000.0f;
		lastFrameTime = currentTime;
	}

	/**
	 * The loop re-checks sleeping after every wake. An interrupt or a spurious wakeup therefore
	 * keeps the thread waiting until resumeLoop() clears the flag.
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
	public void create() {
		settings = GameSettings.initialise(activity);
		lastFrameTime = System.currentTimeMillis();
		try {
			sensorManager = (SensorManager) activity
					.getSystemService(Context.SENSOR_SERVICE);
			// With no accelerometer, get(0) throws; the catch logs it, and the game then runs
			// without onSensorChanged calls.
			List<Sensor> sensors = sensorManager
					.getSensorList(Sensor.TYPE_ACCELEROMETER);
			Sensor sensor = sensors.get(0);
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_UI);
		} catch (Exception e) {
			Log.e("JellyBalls", "Can't find SensorManager in JellyBalls.java");
		}
		resources = new SpriteLibrary(activity);
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize(int width, int height) {
		ScreenDimensions.setSize(width, height);
		// The GameStateManager is built only on the first resize. render() uses logic, so it
		// relies on resize() having run first.
		if (logic == null) {
			SharedPreferences preferences = activity.getSharedPreferences(
					"SameDroid2Prefs", Context.MODE_PRIVATE);
			logic = new GameStateManager(activity, preferences);
		}
		scaleX = GameStateManager.getBaseWidth() / width;
		scaleY = GameStateManager.getBaseHeight() / height;
		// The camera and batch are created once; later resizes only update the scale factors,
		// viewport and batch projection.
		if (camera == null) {
			camera = new com.badlogic.gdx.graphics.OrthographicCamera(GameStateManager.getBaseWidth(),
					(int) GameStateManager.getBaseHeight());
			camera.combined.setToOrtho2D(0, 0, GameStateManager.getBaseWidth(),
					GameStateManager.getBaseHeight());
			camera.position.set(GameStateManager.getBaseWidth() / 2,
					GameStateManager.getBaseHeight() / 2, 0);
		}
		if (batch == null) {
			batch = new SpriteBatch();
			batch.setProjectionMatrix(camera.combined);
		}
		viewport = computeViewport(width, height);
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
	}

	/**
	 * Runs once near the start of the next render() call and is then cleared. Setting it again before
	 * that replaces the earlier task.
	 */
	public void setPendingTask(Runnable pendingTask) {
		this.pendingTask = pendingTask;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		TouchDispatcher.queueTouchMove((int) (x * scaleX), (int) (y * scaleY));
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		TouchDispatcher.queueTouchUp((int) (x * scaleX), (int) (y * scaleY));
		return false;
	}

	@Override
	public void render() {
		// The pending task runs before the pause check, so a task set just before pauseLoop()
		// still runs before the thread blocks.
		adService.update(Gdx.graphics.getDeltaTime());
		if (pendingTask != null) {
			pendingTask.run();
			pendingTask = null;
		}
		waitWhileSleeping();
		updateDeltaTime();
		// Until requestResume() is seen, every frame updates logic and RenderBuffers.
		// The frame that consumes the request still takes this path, because gameStarted flips
		// only afterwards.
		if (!gameStarted) {
			logic.updateFrame();
			RenderBuffers.update();
		}
		if (resumeRequested) {
			resumeRequested = false;
			gameStarted = true;
		}
		// On a reported reload, this frame only clears the screen and runs an empty batch,
		// skipping the viewport setup and overlay drawing.
		if (resources.consumeReloadFlag()) {
			GL20 gl = Gdx.gl;
			gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			batch.begin();
			batch.end();
		} else {
			GL20 gl = Gdx.gl;
			gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// Limits drawing to the centred area from computeViewport; the camera projection then
			// maps base game units onto that area.
			gl.glViewport((int) viewport.x, (int) viewport.y,
					(int) viewport.width, (int) viewport.height);
			gl.glEnable(GL20.GL_BLEND);
			gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			batch.enableBlending();
			camera.update();
			batch.setProjectionMatrix(camera.combined);
			overlay.draw(batch, gameStarted);
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		TouchDispatcher.queueTouchDown((int) (x * scaleX), (int) (y * scaleY));
		return false;
	}

	@Override
	public boolean touchCancelled(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void pause() {
		Log.i("JellyBalls", "PAUSE, GOING SLEEP");
		pauseLoop();
	}

	@Override
	public void resume() {
		Log.i("JellyBalls", "RESUME, WAKING UP");
		resumeLoop();
	}

	@Override
	public void dispose() {
		resources.dispose();
		sensorManager.unregisterListener(this);
		batch.dispose();
		batch = null;
	}

	public GameStateManager getLogic() {
		return logic;
	}

	public GameSettings getSettings() {
		return settings;
	}

	/**
	 * Only sets the flag. The thread in render() blocks at its next waitWhileSleeping().
	 */
	public void pauseLoop() {
		synchronized (lock) {
			if (!sleeping)
				sleeping = true;
		}
	}

	public void resumeLoop() {
		synchronized (lock) {
			if (sleeping) {
				sleeping = false;
				// Wakes render() from lock.wait(); this happens only when the flag actually
				// changes from true to false.
				lock.notifyAll();
			}
		}
	}

	public void requestResume() {
		resumeRequested = true;
	}

	/**
	 * Returns render() to updating logic every frame until the next requestResume().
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
		// Reads the values from Gdx.input rather than event.values and hands them to the
		// GameEngine singleton as gravity.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			GameEngine.getInstance().setGravity(Gdx.input.getAccelerometerX(),
					Gdx.input.getAccelerometerY(), Gdx.input.getAccelerometerZ());
		}
	}
}
