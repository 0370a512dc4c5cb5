package com.fentera.ui;

public class UI_Package extends UI_Panel {
	// TODO(data): count of item (type, id) in the bag; GameNetData has no bag yet.
	public static int getItemUseCount(int type, int id) {
		return 0;
	}
}
