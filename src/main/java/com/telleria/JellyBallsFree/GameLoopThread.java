/*
 * Runs a frame loop on its own thread. Subclasses get onStart once, onUpdate per frame and onStop
 * once, and Runnables waiting in pendingTasks run on this thread before each frame check.
 */
package com.telleria.JellyBallsFree;

import android.util.Log;

public abstract class GameLoopThread extends Thread {
   /**
    * Seconds since the previous frame, static so every reader sees the latest value; 40 ms between
    * frames gives 0.04.
    */
   public static float deltaTime;
   long minFrameTime;
   private ObjectStack pendingTasks;
   private boolean running;
   private long frameInterval;
   private long lastFrameTime;


   private void sleepFor(long millis) {
      try {
         sleep(millis);
      } catch (InterruptedException e) {
         ;
      }

   }

   /**
    * Sleeps when called too early, updates once frameInterval has passed, and otherwise returns so
    * run loops again. With interval 33, minFrameTime 20 and 10 ms elapsed, it sleeps 22 ms.
    */
   private void tick() {
      long now = System.currentTimeMillis();
      long elapsed = now - this.lastFrameTime;
      if(elapsed < this.minFrameTime) {
         this.sleepFor(this.frameInterval - elapsed - 1L);
      } else if(elapsed >= this.frameInterval) {
         long frameTime = System.currentTimeMillis();
         deltaTime = (float)(frameTime - this.lastFrameTime) / 1000.0F;
         this.lastFrameTime = frameTime;
         this.onUpdate();
      }

   }

   protected abstract void onStart();

   protected abstract void onStop();

   protected abstract void onUpdate();

   public void run() {
      this.onStart();

      while(this.running) {
         // Tasks run oldest first, and each is removed only after it returns.
         while(this.pendingTasks.size() > 0) {
            ((Runnable)this.pendingTasks.get(0)).run();
            this.pendingTasks.removeAt(0);
         }

         this.tick();
      }

      this.onStop();
      Log.i("Aplication Thread", "Clearning up!");
   }
}
