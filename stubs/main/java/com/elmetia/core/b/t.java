// Stand-in for the SDK's screen helpers (error text, image preview, login).
package com.elmetia.core.b;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmetia.open.KTError;

import java.util.HashMap;

public class t {
	public static void a(Object error) {
		com.elmetia.tools.e.a(((KTError) error).description);
	}

	/** Image preview over ctrl (no image loading here: the url is its description); a tap closes it. */
	public static void a(Intent intent, HashMap<String, Object> params, c ctrl) {
		if (!intent.getBooleanExtra("image_isPreview", false)) return;
		final ViewGroup p = (ViewGroup) ctrl.K().getRootView().findViewById(android.R.id.content);
		ImageView v = new ImageView(p.getContext());
		v.setBackgroundColor(0xff000000);
		v.setContentDescription(((com.elmetia.p.o) params.get("image_single_url")).a);
		v.setOnClickListener(x -> p.removeView(x));
		p.addView(v);
	}

	/** Login: the sign-in service is not rebuilt; a stand-in user signs in through com.elmetia.m.b.a(user), with no form. */
	public static void b(c ctrl, com.elmetia.m.c settings) {
		com.elmetia.p.ah user = new com.elmetia.p.ah();
		user.e_2 = "stand-in";
		com.elmetia.m.b.a(user);
	}
}
