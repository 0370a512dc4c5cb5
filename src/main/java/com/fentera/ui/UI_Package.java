package com.fentera.ui;

import com.fentera.data.GameNetData;

public class UI_Package extends UI_Panel {
	/** Count of item (type, id) in the bag. */
	public static int getItemUseCount(int type, int id) {
		Integer n = GameNetData.getInstance().bag.get(type + "_" + id);
		return n == null ? 0 : n;
	}
}
