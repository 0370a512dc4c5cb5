// Stand-in for the SDK's preferences helpers.
package com.kryptanium.util;

import android.content.Context;
import android.content.SharedPreferences;

public class f {
	public static SharedPreferences a(Context c) {
		return c.getSharedPreferences("kt", 0);
	}

	public static SharedPreferences.Editor b(Context c) {
		return a(c).edit();
	}

	public static void a(SharedPreferences.Editor e) {
		e.commit();
	}
}
