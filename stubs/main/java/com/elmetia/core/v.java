// Stand-in for the SDK's list item.
package com.elmetia.core;

import android.content.Context;
import android.view.View;

public abstract class v {
	public abstract View a(Context c);
}
