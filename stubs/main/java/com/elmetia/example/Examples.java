// Library example (not SDK code): opens the SDK screens s.a.i and u.b.d in an Activity.
package com.elmetia.example;

import android.app.Activity;
import android.content.Intent;

import com.elmetia.open.ElmeTia;
import com.elmetia.open.KTRewardItem;
import com.elmetia.p.ah;
import com.elmetia.s.a.i;
import com.elmetia.u.b.c;
import com.elmetia.u.b.d;

import java.util.HashMap;
import java.util.List;

public class Examples {
	/** The topics of user id; mine = own profile. */
	public static i topics(Activity a, String id, boolean mine) {
		ElmeTia.startWithAppKey(a, "key", "secret");
		ah m = new ah();
		m.e_2 = id;
		HashMap<String, Object> p = new HashMap<>();
		p.put("model", m);
		i s = new i(a, new Intent().putExtra("is_myprofile", mine), p);
		a.setContentView(s.q(a));
		return s;
	}

	/** The redemption result of code with its items; close dismisses it. */
	public static d redeem(Activity a, String code, List<KTRewardItem> items, c.a close) {
		ElmeTia.startWithAppKey(a, "key", "secret");
		com.elmetia.w.a.d m = new com.elmetia.w.a.d();
		m.m = code;
		m.i_2 = items;
		HashMap<String, Object> p = new HashMap<>();
		p.put("models", m);
		p.put("closedialog", close);
		d s = new d(a, new Intent(), p);
		a.setContentView(s.q(a));
		return s;
	}
}
