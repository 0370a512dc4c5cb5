// Stand-in for the SDK's log.
package com.kryptanium.util;

public class KTLog {
	public static void v(String tag, String msg) {
		android.util.Log.v(tag, msg);
	}
}
