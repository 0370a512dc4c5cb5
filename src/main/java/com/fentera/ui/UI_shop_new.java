/*
 * A panel type whose constructor takes a type argument and ignores it.
 */
package com.fentera.ui;

public class UI_shop_new extends UI_Panel {
	public UI_shop_new(int type) {
	}
}
