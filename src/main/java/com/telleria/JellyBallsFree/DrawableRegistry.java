/*
 * Holds the shared drawable stack that GameEngine fills and clears.
 */
package com.telleria.JellyBallsFree;

class DrawableRegistry {
   static ObjectStack drawables = new ObjectStack(250);
   static boolean drawablesChanged = false;

}
