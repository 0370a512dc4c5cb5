// Stand-in for the SDK's own-topics flag.
package com.elmetia.s.a;

class h {
	static boolean a_7;
}
