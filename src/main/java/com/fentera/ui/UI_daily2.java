package com.fentera.ui;

public class UI_daily2 extends UI_Panel {
	public UI_daily2() {
	}

	public UI_daily2(boolean auto) {
	}

	// TODO(data): true when GameNetData's sign-in day is not today; no such field yet.
	public static boolean checkisGet() {
		return false;
	}
}
