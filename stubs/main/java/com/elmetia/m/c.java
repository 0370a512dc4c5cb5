// Stand-in for the SDK's login settings.
package com.elmetia.m;

public class c {
	public int j;
}
