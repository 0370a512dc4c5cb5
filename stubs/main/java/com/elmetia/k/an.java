// Stand-in for the SDK's topic row: tap opens the topic (1), long tap previews its image (2).
package com.elmetia.k;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elmetia.core.b.k;
import com.elmetia.p.ai;

public class an extends com.elmetia.core.v {
	private final ai m;
	private final k l;
	private final boolean n;

	/** New (highlighted) on the own profile when posted after lastQueryTime. */
	public an(ai model, k listener, long lastQueryTime, boolean mine) {
		m = model;
		l = listener;
		n = mine && model.b > lastQueryTime;
	}

	public View a(Context c) {
		TextView t = new TextView(c);
		t.setText(m.a);
		t.setPadding(16, 16, 16, 16);
		t.setTextColor(n ? 0xffcc3300 : 0xff222222);
		t.setOnClickListener(v -> l.a(this, 1, m));
		if (m.c != null) t.setOnLongClickListener(v -> {
			l.a(this, 2, m.c);
			return true;
		});
		return t;
	}
}
