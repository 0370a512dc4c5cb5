/*
 * A panel type with no members of its own; its behavior comes from UI_Panel.
 */
package com.fentera.ui;

public class UI_buyTili extends UI_Panel {
}
