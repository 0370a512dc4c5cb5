// Stand-in for the SDK's user model.
package com.elmetia.p;

public class ah {
	public String e_2;
}
