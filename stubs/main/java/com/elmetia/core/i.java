// Stand-in for the SDK's flag store.
package com.elmetia.core;

public class i {
	public static final boolean[] b = new boolean[16];

	public static void a(int flag, boolean on) {
		b[flag] = on;
	}
}
