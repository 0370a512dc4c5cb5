// Stand-in for the SDK's topic server: an in-memory store of each user's topics.
package com.elmetia.e.a;

import com.elmetia.open.KTError;
import com.elmetia.p.ai;
import com.elmetia.p.u;
import com.elmetia.p.v;
import com.kryptanium.net.KTNetRequest;
import com.kryptanium.net.KTNetRequestListener;

import java.util.ArrayList;
import java.util.HashMap;

public class a {
	/** User id -> topics, in page order. */
	public static final HashMap<String, ArrayList<v>> b = new HashMap<>();

	/** Page (from 1) of the topics posted by queryTime (0: now); the reply keeps that time. */
	public static int a(String user, int page, int size, long queryTime, KTNetRequestListener l) {
		ArrayList<v> all = b.get(user);
		if (all == null) return KTNetRequest.a(l, null, new KTError("unknown user " + user));
		u r = new u();
		r.b = queryTime > 0 ? queryTime : System.currentTimeMillis();
		ArrayList<v> in = new ArrayList<>();
		for (v t : all) if (((ai) t).b <= r.b) in.add(t);
		for (int n = (page - 1) * size; n < in.size() && n < page * size; n++) r.c.add(in.get(n));
		return KTNetRequest.a(l, r, null);
	}

	/** Deletes a topic and posts "kt.deletedtopic". */
	public static void b(String user, v topic) {
		b.get(user).remove(topic);
		com.kryptanium.d.b.b(new com.kryptanium.d.a("kt.deletedtopic"));
	}
}
