/*
 * A panel whose static check is true only when GameNetData.gongGaoList is non-null with one or
 * more entries; both constructors ignore their input.
 */
package com.fentera.ui;

import com.fentera.data.GameNetData;

public class UI_daily4 extends UI_Panel {
	public UI_daily4() {
	}

	public UI_daily4(boolean fromButton) {
	}

	public static boolean showGonggao() {
		return GameNetData.gongGaoList != null && GameNetData.gongGaoList.size() > 0;
	}
}
