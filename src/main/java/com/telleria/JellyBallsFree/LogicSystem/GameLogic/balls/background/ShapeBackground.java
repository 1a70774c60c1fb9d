/*
 * Runs a backdrop of 30 bobbing shapes plus a tinted background sprite, all driven by one level
 * number held in frame. The level picks each shape's sprite through PatternSelector, its speed
 * through BobbingAction.setLevel and the tint through ColorPalette. nextLevel only recolours and
 * speeds up; new sprites appear as each shape wraps and its RespawnCallback calls refreshImage,
 * while setLevel swaps all sprites at once.
 */
package com.telleria.JellyBallsFree.LogicSystem.GameLogic.balls.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.StateMenu.MoveToTargetAnimator;
import com.telleria.JellyBallsFree.LogicSystem.GameLogic.SpriteObject;
import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;
import com.telleria.JellyBallsFree.LogicSystem.GameObjectList;

public class ShapeBackground extends LevelBackground {

	private ColorPalette palette;
	private int frame;
	private int pattern;
	private ShapeObject[] circles;
	
	private SpriteObject background;
	private MoveToTargetAnimator targetAnimator;

	public ShapeBackground(GameObjectList objects) {
		super(2, 30);
		
		// The product reduces to baseHeight/480, e.g. a base height of 960 gives 2.
		setFadeX(100F * GameStateManager.getBaseHeight() / 480F * 0.01F);
		
		pattern = 1;
		frame = 1;
		objects.add(this);
		
		createCircles(objects);
		
		palette = new ColorPalette();
		background = new SpriteObject(this, "background-image");
		targetAnimator = new MoveToTargetAnimator(this);
		background.setFinished(true);
		addAction(background);
		addAction(targetAnimator);
	}
	
	private void createCircles(GameObjectList objects) {
		circles = new ShapeObject[30];
		for ( int i = 0; i < 30; i++ ) {
			circles[i] = new ShapeObject(this, "circle1", new RespawnCallback(this, i));
			
			// Runs before palette is created; refreshImage reads only frame and circles.
			refreshImage(i);
			
			objects.add(circles[i]);
		}
	}
	
	/**
	 * Index ranges set the mix: pattern 1 gives 12 circle1, 4 each of circle2 to circle4, and 6
	 * circle5; patterns 2 and 3 use five per variant, with indices 25–29 reusing variant 5. The
	 * pattern comes from frame, not from the pattern field.
	 */
	final void refreshImage(int i) {
		
		if ( PatternSelector.pattern(frame) == 1 ) {
			if ( i < 12) {
				circles[i].sprite.setResourceName("circle1");
			} else if ( i < 16 ) {
				circles[i].sprite.setResourceName("circle2");
			} else if ( i < 20 ) {
				circles[i].sprite.setResourceName("circle3");
			} else if ( i < 24 ) {
				circles[i].sprite.setResourceName("circle4");
			} else {
				circles[i].sprite.setResourceName("circle5");
			}
		} else if ( PatternSelector.pattern(frame) == 2 ) {
			if ( i < 5 ) { 
				circles[i].sprite.setResourceName("square1");
			} else if ( i < 10 ) {
				circles[i].sprite.setResourceName("square2");
			} else if ( i < 15 ) {
				circles[i].sprite.setResourceName("square3");
			} else if ( i < 20 ) {
				circles[i].sprite.setResourceName("square4");
			} else if ( i < 25 ) {
				circles[i].sprite.setResourceName("square5");
			} else {
				circles[i].sprite.setResourceName("square5");
			}
		} else if ( PatternSelector.pattern(frame) == 3 ) {
			if ( i < 5 ) {
				circles[i].sprite.setResourceName("triangle1");
			} else if ( i < 10 ) {
				circles[i].sprite.setResourceName("triangle2");
			} else if ( i < 15 ) {
				circles[i].sprite.setResourceName("triangle3");
			} else if ( i < 20 ) {
				circles[i].sprite.setResourceName("triangle4");
			} else if ( i < 25 ) {
				circles[i].sprite.setResourceName("triangle5");
			} else {
				circles[i].sprite.setResourceName("triangle5");
			}
		}
	}
	
	@Override
	public void nextLevel() {
		// frame starts at 1, so the first call moves to level 2 and the second palette colour.
		frame++;
		
		Color color = palette.colorFor(frame);
		targetAnimator.setTarget(color.r, color.g, color.b);

		
		for ( int i = 0; i < 30; i++ ) {
			circles[i].mover.setLevel(frame);
			circles[i].tintTo(color.r, color.g, color.b);
		}
	}
	

	@Override
	public void setLevel(int level) {
		// Jumps straight to a level. Unlike nextLevel, every sprite is re-chosen at once.
		frame = level;
		pattern = PatternSelector.pattern(level);
		Color c = palette.colorFor(frame);

		targetAnimator.setTarget(c.r, c.g, c.b);
		
		for ( int i = 0; i < 30; i++ ) {
			refreshImage(i);
			circles[i].mover.setLevel(level);
			circles[i].tintTo(c.r, c.g, c.b);
		}
		
		Gdx.app.log("LAST RANDOM COLOR", "R: " + c.r + ", G: " + c.g + ", B: " + c.b);
	}
}
