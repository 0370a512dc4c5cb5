package com.fentera.ui;

/** The fallback ad of a screen (0 main menu, 1 stage select): shown while its screen is on top. */
public class Ad5 {
	private static final Ad5[] ads = { new Ad5(), new Ad5() };
	boolean showing;

	public static void resetAll() {
		for (Ad5 a : ads) {
			a.reset();
		}
	}

	public static Ad5 getAd5(int i) {
		return ads[i];
	}

	public void show() {
		showing = true;
	}

	public void reset() {
		showing = false;
	}
}
