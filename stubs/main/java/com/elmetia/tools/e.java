// Stand-in for the SDK's message helper.
package com.elmetia.tools;

import android.widget.Toast;

public class e {
	public static void a(String text) {
		Toast.makeText(com.elmetia.core.b_2.a(), text, Toast.LENGTH_SHORT).show();
	}
}
