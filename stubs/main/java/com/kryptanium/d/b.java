// Stand-in for the SDK's notification center: observers by name, posts delivered at once.
package com.kryptanium.d;

import java.util.ArrayList;
import java.util.HashMap;

public class b {
	private static final HashMap<String, ArrayList<c>> m = new HashMap<>();

	public static void a(c o, String name) {
		if (!m.containsKey(name)) m.put(name, new ArrayList<c>());
		if (!m.get(name).contains(o)) m.get(name).add(o);
	}

	/** Drops o from every name. */
	public static void a(c o) {
		for (ArrayList<c> l : m.values()) l.remove(o);
	}

	public static void b(a n) {
		ArrayList<c> l = m.get(n.a);
		if (l != null) for (c o : new ArrayList<c>(l)) o.c(n);
	}
}
