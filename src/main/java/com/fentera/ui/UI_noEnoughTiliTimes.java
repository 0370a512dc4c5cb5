/*
 * A UI_Panel subclass whose behavior is all inherited.
 */
package com.fentera.ui;

public class UI_noEnoughTiliTimes extends UI_Panel {
}
