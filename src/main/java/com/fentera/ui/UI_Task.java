/*
 * Holds two static int counters, both starting at 0; no code here changes them.
 */
package com.fentera.ui;

public class UI_Task extends UI_Panel {
	public static int completeDayTaskNum, completeTaskNum;
}
