package com.fentera.ui;

import com.fentera.data.GameNetData;

public class UI_gift extends UI_Panel {
	/** True when gift (type, id), a one-time offer, has been bought. */
	public static boolean islimitBuy(int type, int id) {
		return GameNetData.getInstance().giftsBought.contains(type + "_" + id);
	}
}
