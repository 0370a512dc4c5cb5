// Stand-in for the SDK's redemption dialog: its close callback.
package com.elmetia.u.b;

public class c {
	public interface a {
		void a();
	}
}
