/*
 * An abstract device bridge whose single instance is held in the static platform field. Game code
 * calls through it for ranks, video ads, budan and JSON function requests, and the replies to
 * those requests come back through PlatformJsonListener.
 */
package com.fentera.util.platform;

import com.fentera.support.pay.PaymentListener;

import org.json.JSONObject;

import java.util.HashMap;

/** What the game asks of the device it runs on; the launcher sets platform. */
public abstract class Platform {
	public static Platform platform;

	public static String hashMapToJson(HashMap<String, String> map) {
		// Turns each map entry into a JSON member: {result=x} becomes {"result":"x"}.
		return new JSONObject(map).toString();
	}

	public abstract void showReward(ConnectListener l);

	public abstract void jsonFunction(String requestJson, PlatformJsonListener l);

	public abstract int getPaltForm();

	public abstract void updateRank(int board, int value);

	public abstract int getUIConfig();

	public abstract void budan();

	public abstract void showRank();

	public abstract boolean isRankEnable();

	public abstract void TV_show(int type, PaymentListener l);
}
