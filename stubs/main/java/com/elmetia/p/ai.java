// Stand-in for the SDK's topic model.
package com.elmetia.p;

public class ai extends v {
	/** Text, time posted, image url or null. */
	public String a;
	public long b;
	public String c;
}
