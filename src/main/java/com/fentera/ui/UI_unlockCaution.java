package com.fentera.ui;

public class UI_unlockCaution {
	/** Per building: 0 unlocked, 1 locked animation, 2 play the unlock. */
	public static int[] showMainmenu = new int[4];
}
