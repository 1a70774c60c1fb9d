/*
 * Static front door to the game's shared registries. Objects, drawables and touch listeners are
 * added or cleared here, and updateAll runs one step: it dispatches buffered touches, clears them,
 * then applies any pending gravity.
 */
package com.telleria.JellyBallsFree;

public class GameEngine {
   private static GameEngine instance;

   private GameEngine() {
   }

   public static void updateAll() {
      TouchDispatcher.dispatchTouches();
      // Flags are cleared right after dispatch, so each touch reaches listeners in one update
      // only.
      TouchDispatcher.clearTouches();
      GameObjectRegistry.updateGameObjects();
   }

   public static synchronized void addGameObject(GravityListener gameObject) {
      GameObjectRegistry.gameObjects.push(gameObject);
   }

   public static synchronized void addDrawable(Renderable drawable) {
      DrawableRegistry.drawables.push(drawable);
   }

   public static synchronized void addTouchListener(TouchListener listener) {
      TouchDispatcher.touchListeners.push(listener);
   }

   /**
    * Empties all three registries, whereas clearGameObjects below leaves drawables and touch
    * listeners in place.
    */
   public static synchronized void clearAll() {
      TouchDispatcher.touchListeners.clear();
      DrawableRegistry.drawables.clear();
      GameObjectRegistry.gameObjects.clear();
   }

   public static synchronized void clearGameObjects() {
      GameObjectRegistry.gameObjects.clear();
   }

   public static GameEngine getInstance() {
      if(instance == null) {
         instance = new GameEngine();
      }

      return instance;
   }

   /**
    * Only records the vector; objects receive it on the next updateAll.
    */
   public synchronized void setGravity(float x, float y, float z) {
      GameObjectRegistry.setGravity(x, y, z);
   }
}
