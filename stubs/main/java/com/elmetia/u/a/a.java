// Stand-in for the SDK's redemption server: an in-memory store of codes and their rewards.
package com.elmetia.u.a;

import com.elmetia.open.KTError;
import com.elmetia.open.KTRewardItem;
import com.elmetia.w.a.d;
import com.kryptanium.net.KTNetRequest;
import com.kryptanium.net.KTNetRequestListener;

import java.util.HashMap;
import java.util.List;

public class a {
	/** Code -> rewards. */
	public static final HashMap<String, List<KTRewardItem>> b = new HashMap<>();
	private static final HashMap<String, Long> t = new HashMap<>();

	/** Claims code; the reply names the time of the code's first claim. */
	public static int a(String code, long timestamp, KTNetRequestListener l) {
		if (!b.containsKey(code)) return KTNetRequest.a(l, null, new KTError("unknown code " + code));
		if (!t.containsKey(code)) t.put(code, timestamp);
		d r = new d();
		r.m = code;
		r.i_2 = b.get(code);
		r.n = t.get(code);
		return KTNetRequest.a(l, r, null);
	}
}
