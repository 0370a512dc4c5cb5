// Stand-in for the SDK's reward receiver: keeps the rewards claimed for the game.
package com.elmetia.core;

import com.elmetia.open.KTRewardItem;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private static final a_2 e = new a_2();
	public final ArrayList<KTRewardItem> c = new ArrayList<>();

	public static a_2 d() {
		return e;
	}

	public void a(List<KTRewardItem> rewards) {
		c.addAll(rewards);
	}
}
