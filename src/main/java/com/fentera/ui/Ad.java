package com.fentera.ui;

/** Ad slots; no ad network is linked into this build, so a requested ad never shows. */
public class Ad {
	public static void showAd(int slot) {
	}

	public static boolean hasShow(int slot) {
		return false;
	}
}
