// Stand-in for the vivo SDK's log helper: writes to logcat.
package com.vivo.assist.util;

import android.util.Log;

public class LogUtil {
	public static void touchEvent(String s) {
		Log.d("AssistTouch", s);
	}

	public static void display(String s) {
		Log.d("AssistDisplay", s);
	}
}
