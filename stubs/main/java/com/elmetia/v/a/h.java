// Stand-in for the SDK's layout ids.
package com.elmetia.v.a;

import com.fentera.veggies4_vivo.R;

public class h {
	public static int bx = R.layout.bx, aT = R.layout.aT;
}
