package com.fentera.ui;

public class UI_LianOu extends UI_Panel {
	/** The map may start its tutorials again. */
	@Override
	public void release() {
		UI_DaXuanGuan.haveotherModule = false;
	}
}
