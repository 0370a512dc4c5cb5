/*
 * Offers drawing helpers over one shared SpriteBatch. init must run first: it builds the batch and
 * a 1x1 white texture, and fillRect stretches and tints that texture to draw solid rectangles. All
 * drawing calls must fall between batch.begin() and batch.end(), as libgdx requires.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DrawUtil {
	public static SpriteBatch batch;
	private static Texture white;

	public static void init() {
		batch = new SpriteBatch();
		Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		p.setColor(Color.WHITE);
		p.fill();
		white = new Texture(p);
		p.dispose();
	}

	public static void draw(TextureRegion r, float x, float y, float originX, float originY, float scaleX, float scaleY,
			float rotation, boolean flipX, boolean flipY) {
		if (r == null) {
			return;
		}
		float w = r.getRegionWidth(), h = r.getRegionHeight();
		// The source rectangle is the region's own, so only that part of the atlas texture is
		// drawn, at its natural size times the scale.
		batch.draw(r.getTexture(), x, y, originX, originY, w, h, scaleX, scaleY, rotation, r.getRegionX(), r.getRegionY(),
				(int) w, (int) h, flipX, flipY);
	}

	public static void fillRect(float x, float y, float w, float h, Color c) {
		batch.setColor(c);
		batch.draw(white, x, y, w, h);
		// Resets the tint so that later draws on the shared batch are not colored.
		batch.setColor(Color.WHITE);
	}

	public static void drawString(String s, float x, float y, Color c) {
		BitmapFont font = FontUtil.getDefalutFont(s);
		font.setColor(c);
		font.draw(batch, s, x, y);
	}
}
