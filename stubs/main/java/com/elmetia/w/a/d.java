// Stand-in for the SDK's reward page: code, items, time of the claim.
package com.elmetia.w.a;

import java.util.List;

public class d {
	public String m;
	public List i_2;
	public long n;

	/** True when this reply answers the claim sent at timestamp. */
	public boolean a(long timestamp) {
		return n == timestamp;
	}

	public List b() {
		return i_2;
	}
}
