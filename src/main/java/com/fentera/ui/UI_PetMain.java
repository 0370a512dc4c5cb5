package com.fentera.ui;

public class UI_PetMain extends UI_Panel {
	// TODO(data): pet red dot; GameNetData has no pet state yet.
	public static boolean showPetTishi() {
		return false;
	}
}
