/*
 * Empty marker type for objects stored through GameEngine.addDrawable.
 */
package com.telleria.JellyBallsFree;

public interface Renderable {
}
