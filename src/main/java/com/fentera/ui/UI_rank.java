package com.fentera.ui;

import com.fentera.data.GameNetData;
import com.fentera.net.Netsender;
import com.net.Request;

/** Friend statics: no social service gives a friends list here; friends' mail is counted by the server. */
public class UI_rank extends UI_Panel {
	public UI_rank(int type) {
	}

	public static void loadFriends() {
	}

	/** Asks the server how many mails friends sent (GameNetData friendMail). */
	public static void getFriendsMail() {
		Netsender.getSocket().send(new Request(20, "", null));
	}

	public static void sendStar() {
	}

	public static boolean showRedot() {
		return GameNetData.getInstance().friendMail > 0;
	}
}
