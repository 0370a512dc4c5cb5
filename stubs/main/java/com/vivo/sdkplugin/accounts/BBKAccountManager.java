// Stand-in for the vivo account (sign-in) service: no sign-in here; the visitor (guest) flag is kept in preferences.
package com.vivo.sdkplugin.accounts;

import android.content.Context;

public class BBKAccountManager {
	private final Context context;

	public BBKAccountManager(Context context) {
		this.context = context;
	}

	public boolean getVisitor() {
		return context.getSharedPreferences("bbk_account", 0).getBoolean("visitor", false);
	}
}
