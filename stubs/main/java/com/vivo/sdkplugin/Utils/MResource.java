// Stand-in for the vivo SDK's resource lookup: a resource id by type and name in the app's package.
package com.vivo.sdkplugin.Utils;

import android.content.Context;

public class MResource {
	public static int getIdByName(Context c, String type, String name) {
		return c.getResources().getIdentifier(name, type, c.getPackageName());
	}
}
