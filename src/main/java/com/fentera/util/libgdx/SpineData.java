/*
 * Caches skeleton data by json path. load works out the atlas path from the json path, loads that
 * atlas through ResourceManager and parses the skeleton once. unload drops the skeleton together
 * with its atlas.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

import java.util.HashMap;

/** Loaded spine skeletons by json path; the atlas is the json path with .atlas. */
public class SpineData {
	private static final HashMap<String, SkeletonData> skeletons = new HashMap<String, SkeletonData>();

	public static void load(String json) {
		if (!skeletons.containsKey(json)) {
			// Replaces everything after the last dot, so spine/hero.json becomes spine/hero.atlas;
			// a path with no dot makes lastIndexOf return -1 and substring throw.
			String atlas = json.substring(0, json.lastIndexOf('.')) + ".atlas";
			TextureAtlas ta = ResourceManager.get(atlas, TextureAtlas.class);
			skeletons.put(json, new SkeletonJson(ta).readSkeletonData(Gdx.files.internal(json)));
		}
	}

	public static SkeletonData get(String json) {
		load(json);
		return skeletons.get(json);
	}

	public static void unload(String json) {
		// The atlas is unloaded only when this json had actually been loaded here.
		if (skeletons.remove(json) != null) {
			ResourceManager.unload(json.substring(0, json.lastIndexOf('.')) + ".atlas");
		}
	}
}
