/*
 * Five spine sprites share index-aligned arrays: index 0 is the bird and 1 to 4 are the clouds.
 * update moves them and places them relative to the map scroll, and paint draws them, so update
 * must run first in each frame.
 */
package com.fentera.sprites;

import com.badlogic.gdx.math.MathUtils;
import com.fentera.GameEngine.GameConfig;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

/** A bird and four clouds drifting right over the world map (map px, scrolled with it), wrapping round. */
public class UI_cloudBird {
	static final String[] JSON = { SpineDef.spine_UI_Map_Bird_json, SpineDef.spine_UI_Map_Cloud01_json,
			SpineDef.spine_UI_Map_Cloud02_json, SpineDef.spine_UI_Map_Cloud03_json, SpineDef.spine_UI_Map_Cloud04_json };
	SpineUtil[] sp = new SpineUtil[5];
	float[] px = new float[5], py = new float[5];
	float mapW, mapH;

	public UI_cloudBird(float mapW, float mapH) {
		this.mapW = mapW;
		this.mapH = mapH;
		for (int i = 0; i < 5; i++) {
			sp[i] = new SpineUtil();
			sp[i].init(JSON[i], SpineData.get(JSON[i]).getAnimations().first().getName());
			px[i] = MathUtils.random(mapW);
			// Sprite i sits in the middle of band i. With mapH 1000, the heights are 100, 300,
			// 500, 700 and 900.
			py[i] = mapH * (i + 0.5f) / 5;
		}
	}

	public void update(float worldX, float worldY) {
		float z = GameConfig.f_zoom;
		for (int i = 0; i < 5; i++) {
			// The step is per call, not per second: the bird moves 2 and the clouds 0.4, both
			// times zoom.
			px[i] += (i == 0 ? 2 : 0.4f) * z;
			// Once a sprite is 200 zoomed px past the right edge, it restarts 200 px left of the
			// map. Only the bird picks a new height.
			if (px[i] > mapW + 200 * z) {
				px[i] = -200 * z;
				if (i == 0) {
					py[0] = MathUtils.random(mapH);
				}
			}
			sp[i].update(px[i] - worldX, py[i] - worldY, 1, 1, 1, false, false, null);
		}
	}

	public void paint() {
		for (SpineUtil s : sp) {
			s.draw();
		}
	}
}
