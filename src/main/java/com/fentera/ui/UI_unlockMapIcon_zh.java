/*
 * A UI_unlockMapIcon built with type 0; touch handling and close behavior are inherited unchanged.
 */
package com.fentera.ui;

public class UI_unlockMapIcon_zh extends UI_unlockMapIcon {
	public UI_unlockMapIcon_zh() {
		super(0);
	}
}
