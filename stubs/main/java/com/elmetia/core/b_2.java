// Stand-in for the SDK's context holder (set by ElmeTia.startWithAppKey).
package com.elmetia.core;

import android.content.Context;

public class b_2 {
	public static Context b;

	public static Context a() {
		return b;
	}
}
