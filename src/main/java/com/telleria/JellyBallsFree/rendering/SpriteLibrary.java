package com.telleria.JellyBallsFree.rendering;

import java.util.HashMap;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

/**
 * The current sprite pack. Each state loads its pack first, and images are looked up by name as
 * an index into that pack.
 */
public class SpriteLibrary {
	private static SpriteLibrary instance;
	private static TextureAtlas atlas;
	private static Array<AtlasRegion> regions;
	private static final HashMap<String, Integer> indices = new HashMap<String, Integer>();
	private static boolean reload;

	public SpriteLibrary(Activity activity) {
		instance = this;
	}

	/**
	 * Replaces the current pack. Indices from the old pack are stale, so the next frame is not
	 * drawn (see consumeReloadFlag).
	 */
	public static void load(String packFile, String imagesDir) {
		TextureAtlas old = atlas;
		atlas = new TextureAtlas(Gdx.files.internal(packFile), Gdx.files.internal(imagesDir));
		regions = atlas.getRegions();
		indices.clear();
		for (int i = 0; i < regions.size; i++) {
			indices.put(regions.get(i).name, i);
		}
		reload = true;
		if (old != null) {
			old.dispose();
		}
	}

	/**
	 * Returns -1 for a name the pack does not have, e.g. "".
	 */
	public static int findIndex(String name) {
		Integer index = indices.get(name);
		return index == null ? -1 : index;
	}

	/**
	 * Null for -1 or an index the current pack does not have.
	 */
	public static AtlasRegion getRegion(int index) {
		if (regions == null || index < 0 || index >= regions.size) {
			return null;
		}
		return regions.get(index);
	}

	/**
	 * True once after each load.
	 */
	public boolean consumeReloadFlag() {
		boolean wasSet = reload;
		reload = false;
		return wasSet;
	}

	public void dispose() {
		if (atlas != null) {
			atlas.dispose();
		}
		atlas = null;
		regions = null;
		indices.clear();
		if (instance == this) {
			instance = null;
		}
	}
}
