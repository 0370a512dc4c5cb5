/*
 * A UI_Panel subclass with no members of its own.
 */
package com.fentera.ui;

public class UI_getCodeReward extends UI_Panel {
}
