/*
 * A panel type whose behavior comes entirely from UI_Panel.
 */
package com.fentera.ui;

public class UI_ranks extends UI_Panel {
}
