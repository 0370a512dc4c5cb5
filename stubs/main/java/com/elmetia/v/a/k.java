// Stand-in for the SDK's string ids.
package com.elmetia.v.a;

import com.fentera.veggies4_vivo.R;

public class k {
	public static int gu = R.string.gu, dE = R.string.dE, dq = R.string.dq, gL = R.string.gL,
			eW = R.string.eW, cN = R.string.cN, L = R.string.L, cM = R.string.cM;
}
