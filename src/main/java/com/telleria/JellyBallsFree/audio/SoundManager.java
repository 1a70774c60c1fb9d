/*
 * Plays short sound effects through one SoundPool. init must run first, because it creates the
 * pool and the map that loadSound and playSound use. An index never loaded reads as 0 from the
 * SparseIntArray.
 */
package com.telleria.JellyBallsFree.audio;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short sound effects on a SoundPool, each loaded under the game's own index.
 */
public class SoundManager {
	private Context context;
	private SoundPool soundPool;
	private SparseIntArray sounds;

	public void init(Context context) {
		this.context = context;
		// At most four sounds play at the same time.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		sounds = new SparseIntArray();
	}

	public void loadSound(int index, int resourceId) {
		sounds.put(index, soundPool.load(context, resourceId, 1));
	}

	public void playSound(int index) {
		// Both channels play at volume 1.0, with priority 1, loop 0 (play once) and rate 1.0.
		soundPool.play(sounds.get(index), 1.0f, 1.0f, 1, 0, 1.0f);
	}
}
