// Stand-in for the SDK's dialog controller base: a Handler on the main looper and login hooks.
package com.elmetia.g;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public abstract class a extends com.elmetia.core.b.c implements Handler.Callback {
	private Handler hd;
	private String ln;

	public a(Context context, Intent intent) {
		super(context, intent);
	}

	/** The login notification: when it comes the title is rebuilt. */
	protected void b(String name) {
		ln = name;
	}

	@Override
	protected void a(com.kryptanium.d.a notification) {
		if (notification.a(ln)) n();
	}

	protected Handler u() {
		if (hd == null) hd = new Handler(Looper.getMainLooper(), this);
		return hd;
	}

	public boolean handleMessage(Message msg) {
		return false;
	}

	/** Closes with a result (none here). */
	public void a(Context x, Intent result, HashMap<String, Object> params) {
		g();
	}
}
