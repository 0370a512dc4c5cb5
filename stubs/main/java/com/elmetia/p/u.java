// Stand-in for the SDK's page reply: items and the query time.
package com.elmetia.p;

import java.util.ArrayList;

public class u {
	public long b;
	public final ArrayList<v> c = new ArrayList<>();

	public ArrayList<v> b() {
		return c;
	}
}
