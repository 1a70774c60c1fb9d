/*
 * Keeps the game objects and the latest gravity vector. setGravity marks the vector changed, and
 * updateGameObjects sends it to each object once.
 */
package com.telleria.JellyBallsFree;

class GameObjectRegistry {
   static ObjectStack gameObjects = new ObjectStack(50);
   private static float gravityX;
   private static float gravityY;
   private static float gravityZ;
   private static boolean gravityChanged = false;


   static void setGravity(float x, float y, float z) {
      gravityX = x;
      gravityY = y;
      gravityZ = z;
      gravityChanged = true;
   }

   static void updateGameObjects() {
      if(gravityChanged) {
         for(int i = 0; i < gameObjects.size(); ++i) {
            ((GravityListener)gameObjects.get(i)).updateGravity(gravityX, gravityY, gravityZ);
         }

         // If setGravity runs twice between updates, only the second vector is delivered.
         gravityChanged = false;
      }
   }
}
