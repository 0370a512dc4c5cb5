/*
 * Wraps one lazily created libgdx AssetManager. The add methods only queue loads, and
 * waitLoadFinsh completes them; get queues a single asset and blocks until that asset is ready.
 * Whole textures are wrapped as AtlasRegions and cached by path. unload drops both the cached
 * region and the managed asset, so the two stay in step.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

/** Queues assets on a libgdx AssetManager over the internal (assets) files. */
public class ResourceManager {
	/**
	 * Created on first use by getManager, which every method goes through.
	 */
	private static AssetManager manager;
	/**
	 * Whole-texture regions by path; an entry is valid only while its texture is loaded, which is
	 * why unload removes it.
	 */
	private static final HashMap<String, AtlasRegion> textureRegions = new HashMap<String, AtlasRegion>();

	public static AssetManager getManager() {
		if (manager == null) {
			manager = new AssetManager();
		}
		return manager;
	}

	private static void add(String path, Class<?> type) {
		// Checking contains first keeps a single manager reference per path, so repeated adds do
		// not pile up and one unload releases the asset.
		if (!getManager().contains(path)) {
			getManager().load(path, type);
		}
	}

	public static void addTexture(String path) {
		add(path, Texture.class);
	}

	public static void addTextureAtlas(String path) {
		add(path, TextureAtlas.class);
	}

	public static void addParticle(String path) {
		add(path, ParticleEffect.class);
	}

	public static void addSound(String path) {
		add(path, Sound.class);
	}

	public static FileHandle getFile(String path) {
		return Gdx.files.internal(path);
	}

	public static void waitLoadFinsh() {
		getManager().finishLoading();
	}

	public static boolean isLoaded(String path) {
		return getManager().isLoaded(path);
	}

	public static <T> T get(String path, Class<T> type) {
		add(path, type);
		// finishLoadingAsset blocks until this one asset is loaded, even when it was queued just
		// now.
		return getManager().finishLoadingAsset(path);
	}

	/** The whole texture as one region. */
	public static AtlasRegion getAtlasRegionByTexture(String path) {
		AtlasRegion r = textureRegions.get(path);
		if (r == null) {
			Texture t = get(path, Texture.class);
			// The region covers the full texture: a 256x128 texture gives the region (0, 0, 256,
			// 128).
			r = new AtlasRegion(t, 0, 0, t.getWidth(), t.getHeight());
			textureRegions.put(path, r);
		}
		return r;
	}

	public static AtlasRegion getTextureAtlasRegionFromCache(String path) {
		return getAtlasRegionByTexture(path);
	}

	/** Looks a region up by name in every loaded atlas; null when none has it. */
	public static AtlasRegion getAtlasRegion(String name) {
		// Only loaded atlases are searched, in the manager's order; the first atlas that holds the
		// name wins.
		for (TextureAtlas atlas : getManager().getAll(TextureAtlas.class, new Array<TextureAtlas>())) {
			AtlasRegion r = atlas.findRegion(name);
			if (r != null) {
				return r;
			}
		}
		return null;
	}

	public static void unload(String path) {
		// The cached region is removed first, so it is never handed out after its texture is gone.
		textureRegions.remove(path);
		if (getManager().contains(path)) {
			getManager().unload(path);
		}
	}
}
