package com.fentera.util.libgdx;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FontUtil {
	public static int hieroFontHeight;
	private static BitmapFont font;

	/** The font that draws the given text (libgdx's built-in one). */
	public static BitmapFont getDefalutFont(String text) {
		if (font == null) {
			font = new BitmapFont();
		}
		return font;
	}
}
