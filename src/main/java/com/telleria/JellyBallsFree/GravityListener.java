package com.telleria.JellyBallsFree;

/**
 * Receives the gravity vector that GameObjectRegistry pushes when it has changed.
 */
public interface GravityListener {
   void updateGravity(float x, float y, float z);
}
