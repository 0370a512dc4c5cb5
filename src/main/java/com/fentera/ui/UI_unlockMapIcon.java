package com.fentera.ui;

public class UI_unlockMapIcon extends UI_Panel {
	public UI_unlockMapIcon(int type) {
	}
}
