/*
 * The Android implementation of Platform. JSON function requests and the UI config are answered
 * from data/platform.json, which is read again on each call. Ranks and video ads go to
 * PlatformServices, and budan queries each pending order id through Payment_ZFB.
 */
package com.fentera.veggies4_vivo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.fentera.standin.PlatformServices;
import com.fentera.support.pay.PaymentListener;
import com.fentera.technology.Payment_ZFB;
import com.fentera.util.platform.ConnectListener;
import com.fentera.util.platform.Platform;
import com.fentera.util.platform.PlatformJsonListener;

import java.util.ArrayList;
import java.util.HashMap;

/** The Android side of Platform: settings from assets/data/platform.json, ads and ranks through the device services. */
public class AndroidPlatForm extends Platform {
	public static final int ANDROID = 1;

	private JsonValue settings() {
		// The file is parsed afresh every time, so each settings lookup reads the file again.
		return new JsonReader().parse(Gdx.files.internal("data/platform.json"));
	}

	@Override
	public void showReward(ConnectListener l) {
		// This build has no physical-reward account service, so no player is one of its users.
		l.loginNotify(false, null, new ArrayList<String>());
	}

	@Override
	public void jsonFunction(String requestJson, PlatformJsonListener l) {
		// The request must carry a "function" string; getString without a default throws when that
		// field is missing.
		String function = new JsonReader().parse(requestJson).getString("function");
		HashMap<String, String> reply = new HashMap<String, String>();
		// An unknown function name gives an empty result, replied as {"result":""}.
		reply.put("result", settings().getString(function, ""));
		l.callBack(function, hashMapToJson(reply));
	}

	@Override
	public int getPaltForm() {
		return ANDROID;
	}

	@Override
	public void updateRank(int board, int value) {
		PlatformServices.submitScore(board, value);
	}

	@Override
	public int getUIConfig() {
		// A missing uiConfig key gives 0.
		return settings().getInt("uiConfig", 0);
	}

	@Override
	public void budan() {
		// A copy is iterated, so the loop holds even if the order list changes while the queries
		// run.
		for (String orderId : new ArrayList<String>(BuDanData.list_orderId)) {
			Payment_ZFB.zfb.Query(orderId);
		}
	}

	@Override
	public void showRank() {
		PlatformServices.showLeaderboard();
	}

	@Override
	public boolean isRankEnable() {
		return true;
	}

	@Override
	public void TV_show(int type, PaymentListener l) {
		PlatformServices.showVideoAd(type, l);
	}
}
