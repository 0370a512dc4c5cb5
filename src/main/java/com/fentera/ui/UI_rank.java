package com.fentera.ui;

/** Friend statics: GameNetData.friends is filled by the server data; no friend requests exist here. */
public class UI_rank extends UI_Panel {
	public UI_rank(int type) {
	}

	public static void loadFriends() {
	}

	public static void getFriendsMail() {
	}

	public static void sendStar() {
	}

	public static boolean showRedot() {
		return false;
	}
}
