// Stand-in for the SDK's view ids.
package com.elmetia.v.a;

import com.fentera.veggies4_vivo.R;

public class f {
	public static int hj = R.id.hj, fs = R.id.fs, fp = R.id.fp, ft = R.id.ft;
}
