package com.telleria.JellyBallsFree.audio;

import android.app.Activity;
import android.media.MediaPlayer;

import com.telleria.JellyBallsFree.R;

/**
 * The background music: one looping MediaPlayer for the whole process, made on the first play.
 */
public class MusicManager {
	private static MusicManager instance;
	private MediaPlayer player;

	public static MusicManager getInstance(Activity activity) {
		if (instance == null)
			instance = new MusicManager();
		return instance;
	}

	public void play(Activity activity) {
		if (player == null) {
			// MediaPlayer.create gives null when the track cannot be opened; then nothing plays.
			player = MediaPlayer.create(activity.getApplicationContext(), R.raw.music);
			if (player == null)
				return;
			player.setLooping(true);
		}
		player.start();
	}

	public void pause(Activity activity) {
		if (player != null)
			player.pause();
	}
}
