package com.fentera.ui;

public class UI_ChoukaNew extends UI_Panel {
	public static final int CHOUKA_GOLD = 0, CHOUKA_DIA = 1;

	public UI_ChoukaNew() {
	}

	public UI_ChoukaNew(int type) {
	}

	/** Milliseconds left until freeAt, 0 once it has passed. */
	public static long getCardByFree(long now, long freeAt) {
		return Math.max(0, freeAt - now);
	}
}
