/*
 * Static head-change state: a path string that starts empty, and a success flag.
 */
package com.fentera.ui;

public class UI_ChangePlayerHead {
	public static String headPathStr = "";
	public static boolean setHeadSuccess;
}
