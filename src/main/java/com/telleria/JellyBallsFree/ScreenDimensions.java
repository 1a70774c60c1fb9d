/*
 * Holds the screen size as static floats, 320 by 480 until setSize is called; setSize takes the
 * width before the height.
 */
package com.telleria.JellyBallsFree;

public class ScreenDimensions {
   private static float height = 480.0F;
   private static float width = 320.0F;

   public static float getHeight() {
      return height;
   }

   public static void setSize(int newWidth, int newHeight) {
      height = (float)newHeight;
      width = (float)newWidth;
   }

   public static float getWidth() {
      return width;
   }
}
