// Stand-in for the SDK's topic screen: shows the topic ("model") text.
package com.elmetia.e.b;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elmetia.core.b.c;
import com.elmetia.core.b.s;

import java.util.HashMap;

public class j extends c {
	private final Object m;

	public j(Context context, Intent intent, HashMap<String, Object> params) {
		super(context, intent);
		m = params.get("model");
	}

	protected int b() {
		return android.R.layout.simple_list_item_1;
	}

	protected View a(Context x) {
		s.a o = new s.a();
		o.a_4 = true;
		return s.a(x, this, o);
	}

	protected void a(Context x, View v) {
		((TextView) v).setText(((com.elmetia.p.ai) m).a);
	}
}
