/*
 * Moves one background shape each frame: it rises at a per-shape drift speed, sways sideways on a
 * sine wave, spins, and fades out near the top. When its top edge passes the base height, the
 * reset callback runs and the start point, drift, brightness, scale and spin direction are rolled
 * again. setLevel ties speed and spin to the level.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.telleria.JellyBallsFree.LogicSystem.Action;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;
import com.telleria.JellyBallsFree.LogicSystem.GameObject;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;

import java.util.Random;

public class BobbingAction extends Action {

	private static float START_Y = 160F;
	private static float FALL_LIMIT = 350F;
	private static float FALL_RANGE = 130F;
	
	GameObject target;
	Callback onReset;
	
	float baseSpeed;
	float drift;
	float horizontalSpeed;
	float swayAmplitude = 0.1F;
	float fadeScale = 1F;
	float phase;
	
	boolean clockwise;
	
	float rotationSpeed;
	float rotation;
	
	float brightness;
	
	Random random;
	
	public BobbingAction(GameObject target, Callback onReset) {
		this.target = target;
		this.onReset = onReset;
		
		random = MathUtils.random;
		phase = random.nextFloat() * 360F;
		
		this.target.setMirrored(true);
		// randomizeDrift here sees baseSpeed 0, so drift stays 0 until setLevel(1) below rolls it
		// again.
		randomizeStart();
		randomizeDrift();
		randomizeBrightness();
		randomizeScale();
		randomizeDirection();
		setLevel(1);

		
		// Replaces the start Y with one in [-100, 480), so new shapes are spread over the screen
		// rather than all below it.
		this.target.setY(random.nextFloat() * 580F - 100F);
	}

	@Override
	public void update() {
		float x = target.getX();
		float y = target.getY();
		
		float dt = Gdx.graphics.getDeltaTime();
		
		// X moves a fixed step per frame, not scaled by dt, using the sway from last frame; Y
		// moves drift units per second.
		target.setX(x + horizontalSpeed);
		target.setY(y + drift * dt);
		
		phase += 0.005F;
		
		if ( phase > 360F)
		{
			phase = 0F;
		}
		
		// Sway stays within plus or minus swayAmplitude, so 0.1 per frame.
		float rad = MathUtils.sin(phase);
		horizontalSpeed = rad * swayAmplitude;
		applyBrightness(y);
		rotate(dt);
		
		// Shape left the top of the screen: respawn it below with new random parameters
		if ( target.getY() + target.getHeight() > GameStateManager.getBaseHeight()) {
			onReset.call();
			
			randomizeStart();
			randomizeDrift();
			randomizeBrightness();
			randomizeScale();
			randomizeDirection();
		}
		
	}
	
	/**
	 * Above y 350 the shape fades linearly from its base brightness to 0 at 480, clamped at 0. For
	 * example, y 415 gives half the base. Below 350 the value from randomizeBrightness stays.
	 */
	private void applyBrightness(float y) {
		if (y < FALL_LIMIT) {
			return;
		}
		
		float brightness = FALL_LIMIT + FALL_RANGE - y;
		brightness /= FALL_RANGE;
		brightness *= this.brightness;
		
		if ( brightness < 0F )
		{
			brightness = 0F;
		}
		
		target.setBrightness(brightness);
	}
	
	private float speedFor(int level) {
		return 3.5F * level;
	}
	
	private float spinFor(int level) {
		return 0.5F * level;
	}
	
	private void randomizeStart() {
		target.setX(random.nextFloat() * 200F + 50F);
		target.setY(-(random.nextFloat() * 50F) - 60F);
	}
	
	private void randomizeDrift() {
		// Drift lands in (baseSpeed/2, baseSpeed]; at level 1, with baseSpeed 3.5, that is 1.75 to
		// 3.5.
		drift = baseSpeed - random.nextFloat() * 0.5F * baseSpeed;
	}
	
	private void randomizeBrightness() {
		brightness = 0.5F + random.nextFloat() * 0.5F;
		target.setBrightness(brightness);
	}
	
	private void randomizeScale() {
		fadeScale = 1F - random.nextFloat() * 0.3F;
		target.setFadeY(fadeScale);
		target.setFadeX(fadeScale);
	}
	
	private void randomizeDirection() {
		float r = random.nextFloat();
		rotation = 360F * r;
		// One r sets both, so clockwise shapes always start between 180 and 360 degrees.
		clockwise = r > 0.5F;
	}
	
	private void rotate(float duration) {
		if ( clockwise ) {
			rotation -= rotationSpeed * duration;
		} else {
			rotation += rotationSpeed * duration;
		}
		// Java's % keeps the sign, so clockwise angles go negative, e.g. rotation -370 gives -10.
		target.angle = rotation % 360F;
	}

	public void setLevel(int level) {
		float spinBlend = 0.5F + random.nextFloat() * 0.5F;
		baseSpeed = speedFor(level);
		rotationSpeed = spinBlend * spinFor(level);
		
		randomizeDrift();
	}
}
