package com.telleria.JellyBallsFree.ads;

/**
 * Stand-in for the game's ad hook: the ad services are not rebuilt, so it only takes the
 * per-frame tick that GameRenderer hands it, and shows nothing.
 */
public class AdService {

	public void update(float deltaSeconds) {
	}
}
