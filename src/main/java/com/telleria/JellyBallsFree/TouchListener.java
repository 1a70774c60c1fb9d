/*
 * Touch callbacks; returning true stops TouchDispatcher from offering the event to later
 * listeners.
 */
package com.telleria.JellyBallsFree;

public interface TouchListener {
   boolean onTouchUp(float x, float y);

   boolean onTouchDown(float x, float y);

   boolean onTouchMove(float x, float y);
}
