package com.fentera.ui;

public class UI_CardStrength1 {
	// TODO(data): true when the bag holds the materials to mix equipId; GameNetData has no bag yet.
	public static boolean checkMixCount(int equipId) {
		return false;
	}
}
