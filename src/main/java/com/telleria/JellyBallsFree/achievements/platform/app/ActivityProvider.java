package com.telleria.JellyBallsFree.achievements.platform.app;

import android.app.Activity;

/**
 * Single-method contract in which implementations decide which activity counts as the host.
 */
public interface ActivityProvider {
  /** provides the activity that hosts the game */
  public Activity getActivity();
}
