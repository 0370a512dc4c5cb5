// Stand-in for the SDK's reward row.
package com.elmetia.k;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elmetia.open.KTRewardItem;

public class v extends com.elmetia.core.v {
	private final KTRewardItem r;

	public v(KTRewardItem item) {
		r = item;
	}

	public View a(Context c) {
		TextView t = new TextView(c);
		t.setText(r.name + " x" + r.count);
		t.setPadding(16, 16, 16, 16);
		return t;
	}
}
