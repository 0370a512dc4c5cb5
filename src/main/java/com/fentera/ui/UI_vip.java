/*
 * A panel type whose constructor accepts a type and does nothing with it.
 */
package com.fentera.ui;

public class UI_vip extends UI_Panel {
	public UI_vip(int type) {
	}
}
