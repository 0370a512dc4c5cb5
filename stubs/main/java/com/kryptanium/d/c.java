// Stand-in for the SDK's notification observer.
package com.kryptanium.d;

public interface c {
	void c(a notification);
}
