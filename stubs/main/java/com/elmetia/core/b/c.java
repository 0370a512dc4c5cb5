// Stand-in for the SDK's screen controller base: builds, routes clicks and notifications, runs the lifecycle.
package com.elmetia.core.b;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kryptanium.net.KTNetRequest;

import java.util.ArrayList;

public abstract class c implements com.kryptanium.d.c {
	private final Context cx;
	private LinearLayout bx;
	private View tl, rt;
	private final ArrayList<Integer> rq = new ArrayList<>();

	public c(Context context, Intent intent) {
		cx = context;
	}

	/** Screen layout. */
	protected abstract int b();

	/** Title view, or null. */
	protected View a(Context context) {
		return null;
	}

	/** Content inflated and found by K(). */
	protected void a(Context context, View contentView) {
	}

	public void e(Context context) {
	}

	/** Teardown: pending replies and notifications are dropped. */
	public void b(Context context) {
		for (int id : rq) KTNetRequest.a(id);
		com.kryptanium.d.b.a(this);
	}

	/** Ids whose clicks go to a(View). */
	public int[] a() {
		return null;
	}

	public void a(View v) {
	}

	protected void a(com.kryptanium.d.a notification) {
	}

	@Override
	public void c(com.kryptanium.d.a notification) {
		a(notification);
	}

	/** Builds the screen: title above the layout b(); shown = e(), removed = b(). */
	public View q(final Context x) {
		bx = new LinearLayout(x);
		bx.setOrientation(LinearLayout.VERTICAL);
		bx.setBackgroundColor(0xffffffff);
		n();
		rt = LayoutInflater.from(x).inflate(b(), bx, false);
		bx.addView(rt, new LinearLayout.LayoutParams(-1, 0, 1));
		a(x, rt);
		int[] ids = a();
		if (ids != null) for (int id : ids) rt.findViewById(id).setOnClickListener(v -> a(v));
		bx.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			public void onViewAttachedToWindow(View v) {
				e(x);
			}

			public void onViewDetachedFromWindow(View v) {
				b(x);
			}
		});
		return bx;
	}

	/** Rebuilds the title. */
	public void n() {
		if (tl != null) bx.removeView(tl);
		if ((tl = a(cx)) != null) bx.addView(tl, 0);
	}

	/** Closes the screen. */
	public void g() {
		((ViewGroup) bx.getParent()).removeView(bx);
	}

	/** Opens next over this screen. */
	public void a(Context x, c next) {
		((ViewGroup) bx.getParent()).addView(next.q(x));
	}

	public View K() {
		return rt;
	}

	public Context r() {
		return cx;
	}

	/** Loading on: the content dims until t(). */
	protected void s() {
		rt.setAlpha(.5f);
	}

	protected void t() {
		rt.setAlpha(1);
	}

	/** Keeps a request id, cancelled on teardown. */
	protected void a(int requestId) {
		rq.add(requestId);
	}

	/** Content-ready hook. */
	protected void f_() {
	}
}
