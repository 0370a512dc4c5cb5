// Stand-in for the SDK's image model.
package com.elmetia.p;

public class o {
	public String a;
}
