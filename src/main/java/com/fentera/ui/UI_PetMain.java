package com.fentera.ui;

import com.fentera.data.GameNetData;

public class UI_PetMain extends UI_Panel {
	/** Pet red dot: the pet has food (sent by the server). */
	public static boolean showPetTishi() {
		return GameNetData.getInstance().petFood > 0;
	}
}
