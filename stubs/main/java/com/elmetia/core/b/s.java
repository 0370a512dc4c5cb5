// Stand-in for the SDK's title bar builder.
package com.elmetia.core.b;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class s {
	public static class a {
		/** Shows a close button. */
		public boolean a_4;
		public String h;
	}

	public static View a(Context x, final c ctrl, a o) {
		LinearLayout l = new LinearLayout(x);
		l.setBackgroundColor(0xff335577);
		TextView t = new TextView(x);
		t.setText(o.h);
		t.setTextColor(0xffffffff);
		t.setPadding(16, 16, 16, 16);
		l.addView(t, new LinearLayout.LayoutParams(0, -2, 1));
		if (o.a_4) {
			Button b = new Button(x);
			b.setText("X");
			b.setOnClickListener(v -> ctrl.g());
			l.addView(b);
		}
		return l;
	}
}
