// Stand-in for the SDK's entry point.
package com.elmetia.open;

import android.content.Context;

public class ElmeTia {
	/** Starts the SDK: keeps the app context (no server here to check the key). */
	public static void startWithAppKey(Context c, String key, String secret) {
		com.elmetia.core.b_2.b = c.getApplicationContext();
	}
}
