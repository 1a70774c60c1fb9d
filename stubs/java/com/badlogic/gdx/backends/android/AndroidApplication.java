package com.badlogic.gdx.backends.android;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for libGDX's Android backend (served only as an AAR, and it needs a phone's GPU).
 * initialize() runs the listener the way the real backend does, on its own loop thread
 * (gdx-backend-headless's HeadlessApplication, which also sets Gdx.app/files/audio and loads the
 * natives): create(), resize(display width, height), then render() each frame (counted by
 * Gdx.graphics.getFrameId(), its getDeltaTime() the time since the last frame). onPause has the
 * loop call pause() and stop, and waits for that at most 4 s as the real backend does; onResume
 * has it call resume() and go on; onDestroy ends the loop with dispose() and waits for it (4 s at
 * most). Gdx.graphics reports the display size, Gdx.gl/gl20 is AndroidGL20 (draws nothing),
 * Gdx.input keeps the input processor and the last accelerometer values. The content view's
 * touches reach the input processor at the start of the next frame, on the loop thread:
 * ACTION_DOWN touchDown, ACTION_MOVE touchDragged, ACTION_UP touchUp, in view pixels.
 */
public class AndroidApplication extends Activity {
	private final Object lock = new Object();
	private final List<int[]> touches = new ArrayList<>();
	private final float[] accelerometer = new float[3];
	private SensorEventListener sensorListener;
	private HeadlessApplication application;
	private boolean paused, destroyed, listenerPaused, disposed;

	public void initialize(final ApplicationListener listener) {
		final DisplayMetrics display = getResources().getDisplayMetrics();
		sensorListener = new SensorEventListener() {
			public void onSensorChanged(SensorEvent event) {
				if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
					System.arraycopy(event.values, 0, accelerometer, 0, 3);
			}

			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
		SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensors.registerListener(sensorListener, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		View view = new View(this);
		view.setOnTouchListener((v, event) -> {
			synchronized (touches) {
				touches.add(new int[] { event.getActionMasked(), (int) event.getX(), (int) event.getY() });
			}
			return true;
		});
		setContentView(view);
		final GL20 gl = AndroidGL20.create();
		final MockGraphics graphics = new MockGraphics() {
			public int getWidth() { return display.widthPixels; }
			public int getHeight() { return display.heightPixels; }
			public int getBackBufferWidth() { return display.widthPixels; }
			public int getBackBufferHeight() { return display.heightPixels; }
			public GL20 getGL20() { return gl; }
		};
		final MockInput input = new MockInput() {
			private InputProcessor processor;
			public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
			public InputProcessor getInputProcessor() { return processor; }
			public float getAccelerometerX() { return accelerometer[0]; }
			public float getAccelerometerY() { return accelerometer[1]; }
			public float getAccelerometerZ() { return accelerometer[2]; }
		};
		application = new HeadlessApplication(new ApplicationListener() {
			public void create() {
				Gdx.graphics = graphics;
				Gdx.gl = Gdx.gl20 = gl;
				Gdx.input = input;
				listener.create();
				listener.resize(graphics.getWidth(), graphics.getHeight());
			}

			public void render() {
				synchronized (lock) {
					if (paused && !destroyed) {
						listener.pause();
						listenerPaused = true;
						lock.notifyAll();
						while (paused && !destroyed)
							waitForOtherThread(0);
						if (!destroyed) {
							listener.resume();
							listenerPaused = false;
							graphics.updateTime();
						}
					}
					if (destroyed)
						return;
				}
				List<int[]> frameTouches;
				synchronized (touches) {
					frameTouches = new ArrayList<>(touches);
					touches.clear();
				}
				InputProcessor processor = input.getInputProcessor();
				for (int[] touch : frameTouches) {
					if (touch[0] == MotionEvent.ACTION_DOWN)
						processor.touchDown(touch[1], touch[2], 0, 0);
					else if (touch[0] == MotionEvent.ACTION_MOVE)
						processor.touchDragged(touch[1], touch[2], 0);
					else if (touch[0] == MotionEvent.ACTION_UP)
						processor.touchUp(touch[1], touch[2], 0, 0);
				}
				graphics.incrementFrameId();
				graphics.updateTime();
				listener.render();
			}

			public void resize(int width, int height) {
			}

			public void pause() {
				if (!listenerPaused)
					listener.pause();
			}

			public void resume() {
			}

			public void dispose() {
				listener.dispose();
				synchronized (lock) {
					disposed = true;
					lock.notifyAll();
				}
			}
		});
	}

	@Override
	protected void onPause() {
		synchronized (lock) {
			paused = true;
			if (application != null && !listenerPaused)
				waitForOtherThread(4000);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		synchronized (lock) {
			paused = false;
			lock.notifyAll();
		}
	}

	@Override
	protected void onDestroy() {
		synchronized (lock) {
			destroyed = true;
			lock.notifyAll();
		}
		if (application != null) {
			application.exit();
			synchronized (lock) {
				if (!disposed)
					waitForOtherThread(4000);
			}
			((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(sensorListener);
		}
		super.onDestroy();
	}

	// Called holding lock.
	private void waitForOtherThread(long millis) {
		try {
			lock.wait(millis);
		} catch (InterruptedException e) {
		}
	}
}
