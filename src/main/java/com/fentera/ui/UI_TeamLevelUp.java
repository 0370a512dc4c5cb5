/*
 * Holds one static flag, needflushlvup, which starts false; nothing here reads or sets it.
 */
package com.fentera.ui;

public class UI_TeamLevelUp {
	public static boolean needflushlvup;
}
