/*
 * Runs a callback on a new thread that has its own Looper. The Looper is prepared first so the
 * callback can attach Handlers, then the loop runs.
 */
package com.telleria.JellyBallsFree;

import android.os.Looper;

import com.telleria.JellyBallsFree.LogicSystem.GameLogic.Callback;

public class LooperThread extends Thread {
   Callback callback;

   public LooperThread(Callback task) {
      this.callback = task;
   }

   public void run() {
      Looper.prepare();
      this.callback.call();
      Looper.loop();
      Looper.myLooper().quit();
   }
}
