// Stand-in for the SDK's reward item.
package com.elmetia.open;

public class KTRewardItem extends com.elmetia.p.v {
	public String name;
	public int count;

	public KTRewardItem(String n, int c) {
		name = n;
		count = c;
	}
}
