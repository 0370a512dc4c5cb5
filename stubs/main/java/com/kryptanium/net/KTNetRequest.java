// Stand-in for the SDK's network request: replies come later on the main looper.
package com.kryptanium.net;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public class KTNetRequest {
	private static int n;
	private static final HashSet<Integer> p = new HashSet<>();

	/** Posts the reply (success when e is null) to l; returns the request id. */
	public static int a(final KTNetRequestListener l, final Object d, final Object e) {
		final Integer id = ++n;
		p.add(id);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (p.remove(id)) l.onNetRequestComplete(new KTNetRequest(), e == null, d, e);
		});
		return id;
	}

	/** Cancels: a pending reply is dropped. */
	public static void a(int id) {
		p.remove(id);
	}
}
