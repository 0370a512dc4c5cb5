/*
 * Sends two analytics events, each carrying one integer as a one-element string array, and drops
 * them unless useCollectData is true.
 */
package com.fentera.data;

import com.fentera.technology.TalkingGameStat;

/** Analytics events, sent through TalkingGameStat when useCollectData is on. */
public class CollectData {
	public static boolean useCollectData;

	public static void youxigongnengCollectData(int id) {
		send("youxigongneng", id);
	}

	public static void xinshouyindaoCollectData(int step) {
		send("xinshouyindao", step);
	}

	private static void send(String event, int v) {
		if (useCollectData) {
			TalkingGameStat.collectTalkingGame(event, new String[] { String.valueOf(v) });
		}
	}
}
