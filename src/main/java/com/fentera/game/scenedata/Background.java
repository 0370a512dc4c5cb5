/*
 * Draws the world map from textures stacked bottom-up. loadAssetManager queues them, and
 * initialize fetches their regions and sums the scaled size; it must run before update or paint.
 * update finds the lowest tile still in view for a scroll offset, and paint fills the sea and
 * draws tiles upward from there until the screen top.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

/** The world map: the scene's "bg" textures stacked bottom-up, drawn scrolled by the world offset. */
public class Background {
	static final Color SEA = new Color(0.2f, 0.4f, 0.7f, 1);
	/** Scroll drawn; -1 forces the visible tiles to be found again. */
	public float lastWorldX = -1, lastWorldY = -1;
	float zoom, w, h, firstY;
	int first;
	String[] tiles;
	AtlasRegion[] regs;

	public Background(SceneData sd, float zoom) {
		this.zoom = zoom;
		tiles = sd.scene.get("bg").asStringArray();
	}

	public void loadAssetManager() {
		for (String t : tiles) {
			ResourceManager.addTexture(t);
		}
	}

	public void initialize() {
		regs = new AtlasRegion[tiles.length];
		w = h = 0;
		for (int i = 0; i < tiles.length; i++) {
			regs[i] = ResourceManager.getAtlasRegionByTexture(tiles[i]);
			// Width is the widest tile and height the sum: tiles 1024 and 512 high at zoom 1.5
			// give a height of 2304.
			w = Math.max(w, regs[i].getRegionWidth() * zoom);
			h += regs[i].getRegionHeight() * zoom;
		}
	}

	public void update(float worldX, float worldY) {
		// An unchanged offset keeps the first tile found last time.
		if (worldX == lastWorldX && worldY == lastWorldY) {
			return;
		}
		lastWorldX = worldX;
		lastWorldY = worldY;
		// lowest tile still on screen
		first = 0;
		firstY = 0;
		// The scan stops at the last tile, so first stays a valid index. With 640-high tiles, zoom
		// 1 and worldY 700, tile 0 ends at 640, which is at most 700, so first is 1 and firstY is
		// 640.
		while (first < regs.length - 1 && firstY + regs[first].getRegionHeight() * zoom <= worldY) {
			firstY += regs[first++].getRegionHeight() * zoom;
		}
	}

	public void paint() {
		DrawUtil.fillRect(0, 0, GameConfig.SW, GameConfig.SH, SEA);
		// Continuing that example, y is 640 - 700 = -60, so tile 1 starts partly below the screen;
		// the loop stops once y reaches SH.
		float y = firstY - lastWorldY;
		for (int i = first; i < regs.length && y < GameConfig.SH; i++) {
			DrawUtil.draw(regs[i], -lastWorldX, y, 0, 0, zoom, zoom, 0, false, false);
			y += regs[i].getRegionHeight() * zoom;
		}
	}

	public void release() {
		for (String t : tiles) {
			ResourceManager.unload(t);
		}
	}

	public float getWidth() {
		return w;
	}

	public float getHeight() {
		return h;
	}
}
