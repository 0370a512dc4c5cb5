// Stand-in for the SDK's list footer row.
package com.elmetia.core.b;

import android.content.Context;
import android.widget.TextView;

public class w extends TextView {
	String m;

	w(Context c) {
		super(c);
		setGravity(17);
		setPadding(0, 24, 0, 24);
	}

	/** Ends loading: shows the idle text. */
	public void a() {
		setText(m);
	}
}
