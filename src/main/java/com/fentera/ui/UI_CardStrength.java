package com.fentera.ui;

import com.fentera.Teaching.teachData;

public class UI_CardStrength extends UI_Panel {
	public static boolean isFlash;

	/** Leaving it finishes the card step of tutorial 28. */
	@Override
	void close() {
		if (teachData.haveTCH(28)) {
			teachData.next(this);
		}
		super.close();
	}
}
