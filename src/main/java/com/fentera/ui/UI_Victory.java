/*
 * Shared static state: the flag lianOu starts false and replayID starts at -1.
 */
package com.fentera.ui;

public class UI_Victory {
	public static boolean lianOu;
	public static int replayID = -1;
}
