/*
 * A default panel. Its constructor takes a type but stores nothing.
 */
package com.fentera.ui;

public class UI_ChangeGold extends UI_Panel {
	public UI_ChangeGold(int type) {
	}
}
