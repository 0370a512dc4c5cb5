/*
 * Declares a panel type that inherits everything from UI_Panel.
 */
package com.fentera.ui;

public class UI_failureInformation extends UI_Panel {
}
