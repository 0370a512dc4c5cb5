// Stand-in for the SDK's error.
package com.elmetia.open;

public class KTError {
	public String description;

	public KTError(String d) {
		description = d;
	}
}
