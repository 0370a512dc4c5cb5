// Stand-in for the SDK's list item listener.
package com.elmetia.core.b;

public interface k {
	void a(com.elmetia.core.v item, int action, Object info);

	int[] d();
}
