package com.fentera.ui;

public class UI_gift extends UI_Panel {
	// TODO(data): true when gift id has reached its purchase limit; GameNetData has no buy counts yet.
	public static boolean islimitBuy(int type, int id) {
		return false;
	}
}
