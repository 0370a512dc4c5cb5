package com.fentera.ui;

import com.fentera.data.GameNetData;

/** Sign-in: opening it signs in for today. */
public class UI_daily2 extends UI_Panel {
	public UI_daily2() {
	}

	public UI_daily2(boolean auto) {
	}

	@Override
	public boolean initialize() {
		GameNetData.getInstance().signTime = System.currentTimeMillis();
		GameNetData.getInstance().save();
		return false;
	}

	/** True when today's sign-in is still to be taken. */
	public static boolean checkisGet() {
		return !UI_Farm.sameDay(GameNetData.getInstance().signTime);
	}
}
