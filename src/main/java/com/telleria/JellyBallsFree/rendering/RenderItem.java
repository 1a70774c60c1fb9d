package com.telleria.JellyBallsFree.rendering;

/**
 * One sprite to draw: image, bottom-left position, scale, origin flags, colour and rotation. Items
 * are reused, so setPlacement and setAll reset what they do not set.
 */
public class RenderItem {
	public int imageId = -1;
	public float x, y, depth;
	/** Horizontal scale (the owner's fadeY) and vertical scale (its fadeX). */
	public float scaleX = 1f, scaleY = 1f;
	/** mirrored: origin at the centre; collidable: at the right edge; flipped: at the top edge. */
	public boolean mirrored, collidable, flipped;
	public float r = 1f, g = 1f, b = 1f, a = 1f;
	/** Rotation in degrees about the origin. */
	public float pivot;

	public void setPlacement(int imageId, float x, float y, float depth) {
		setAll(imageId, x, y, depth, 1f, 1f, false, false, false);
	}

	public void setAll(int imageId, float x, float y, float depth, float scaleX, float scaleY, boolean mirrored, boolean collidable, boolean flipped) {
		this.imageId = imageId;
		this.x = x;
		this.y = y;
		this.depth = depth;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.mirrored = mirrored;
		this.collidable = collidable;
		this.flipped = flipped;
		r = g = b = a = 1f;
		pivot = 0f;
	}

	/**
	 * Red, green, blue and opacity.
	 */
	public void setColor(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
