// Stand-in for the SDK's notification (a name).
package com.kryptanium.d;

public class a {
	public String a;

	public a(String name) {
		a = name;
	}

	public boolean a(String name) {
		return a.equals(name);
	}

	@Override
	public String toString() {
		return a;
	}
}
