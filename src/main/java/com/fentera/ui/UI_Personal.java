/*
 * Declares a panel type that adds nothing of its own to UI_Panel.
 */
package com.fentera.ui;

public class UI_Personal extends UI_Panel {
}
