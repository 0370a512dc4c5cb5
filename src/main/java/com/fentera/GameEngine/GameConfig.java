/*
 * Holds the screen size and scale factors measured against a fixed 960x640 design; setScreen
 * updates them and other code reads the statics.
 */
package com.fentera.GameEngine;

public class GameConfig {
	public static final int DESIGN_W = 960, DESIGN_H = 640;
	public static int logLevel;
	public static boolean USE_BLACK_BOARD = false;
	public static boolean danJi = false;
	public static int SW = DESIGN_W, SH = DESIGN_H;
	public static float checkPadScale = 1.5f;
	public static float f_zoom = 1, f_zoomx = 1, f_zoomy = 1;

	public static void setScreen(int w, int h) {
		SW = w;
		SH = h;
		f_zoomx = (float) w / DESIGN_W;
		f_zoomy = (float) h / DESIGN_H;
		// The smaller factor keeps design content inside both axes: 1920x1080 gives 2.0 and
		// 1.6875, so f_zoom is 1.6875.
		f_zoom = Math.min(f_zoomx, f_zoomy);
	}
}
