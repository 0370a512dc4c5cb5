// Stand-in for the SDK's account: the signed-in user.
package com.elmetia.m;

import com.elmetia.p.ah;

public class b {
	private static ah u;

	public static ah a() {
		return u;
	}

	public static boolean f() {
		return u != null;
	}

	/** Signs user in ("kt.login", "kt.loginregister.finish"), or out with null. */
	public static void a(ah user) {
		u = user;
		if (user == null) return;
		com.kryptanium.d.b.b(new com.kryptanium.d.a("kt.login"));
		com.kryptanium.d.b.b(new com.kryptanium.d.a("kt.loginregister.finish"));
	}
}
