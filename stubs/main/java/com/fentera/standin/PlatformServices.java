// Stand-in for the device's video-ad and leaderboard services (no ad network or game-centre here).
package com.fentera.standin;

import com.fentera.support.pay.PaymentListener;

import java.util.HashMap;

public class PlatformServices {
	/** Whether the next video ad is watched to the end; only a test sets it. */
	public static boolean adWatched;
	public static final HashMap<Integer, Integer> bestScores = new HashMap<Integer, Integer>();
	public static int rankShown;

	public static void showVideoAd(int type, PaymentListener l) {
		l.payNotify(adWatched, "TV" + type);
	}

	public static void submitScore(int board, int value) {
		Integer best = bestScores.get(board);
		if (best == null || value > best) {
			bestScores.put(board, value);
		}
	}

	public static void showLeaderboard() {
		rankShown++;
	}
}
