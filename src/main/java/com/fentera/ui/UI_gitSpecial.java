package com.fentera.ui;

import com.fentera.data.GameNetData;

public class UI_gitSpecial extends UI_Panel {
	public UI_gitSpecial(int id) {
	}

	/** No carrier monthly package is held here: the data is in, with mobileGetCount left as it is. */
	public static void setMobileData() {
		GameNetData.mobile_callback = true;
	}
}
