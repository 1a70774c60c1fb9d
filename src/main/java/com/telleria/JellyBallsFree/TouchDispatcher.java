/*
 * Buffers the latest touch down, move and up positions and hands them to the registered
 * TouchListeners when GameEngine.updateAll calls dispatchTouches; clearTouches then drops the
 * pending flags. Only one position per kind is kept, so several events of one kind between frames
 * collapse into the last.
 */
package com.telleria.JellyBallsFree;

import com.telleria.JellyBallsFree.LogicSystem.GameStateManager;

public class TouchDispatcher {
   static ObjectStack touchListeners = new ObjectStack(50);
   static boolean downPending = false;
   static float downX;
   static float downY;
   static boolean movePending = false;
   static float moveX;
   static float moveY;
   static boolean upPending = false;
   static float upX;
   static float upY;


   // Y coordinates are flipped so that they grow upwards.
   public static void queueTouchUp(int x, int y) {
      upX = (float)x;
      upY = GameStateManager.getBaseHeight() - (float)y;
      upPending = true;
   }

   public static void queueTouchDown(int x, int y) {
      downX = (float)x;
      // With a base height of 480, a touch at y 100 is stored as 380.
      downY = GameStateManager.getBaseHeight() - (float)y;
      downPending = true;
   }

   public static void queueTouchMove(int x, int y) {
      moveX = (float)x;
      moveY = GameStateManager.getBaseHeight() - (float)y;
      movePending = true;
   }

   static void dispatchTouches() {
      // Each loop offers the event to listeners by index and stops at the first that returns true,
      // so lower indexes can consume it before the rest.
      if(movePending) {
         for(int i = 0; i < touchListeners.size() && !((TouchListener)touchListeners.get(i)).onTouchDown(moveX, moveY); ++i) {
            ;
         }
      }

      if(downPending) {
         for(int i = 0; i < touchListeners.size() && !((TouchListener)touchListeners.get(i)).onTouchMove(downX, downY); ++i) {
            ;
         }
      }

      if(upPending) {
         for(int i = 0; i < touchListeners.size() && !((TouchListener)touchListeners.get(i)).onTouchUp(upX, upY); ++i) {
            ;
         }
      }

   }

   synchronized static void clearTouches() {
      downPending = false;
      movePending = false;
      upPending = false;
   }
}
