// Stand-in for the vivo SDK's layout listener: keeps the button's screen location in AssistView.location.
package com.vivo.assist.widget;

import android.view.View;

class AssistLayoutChangeListener implements View.OnLayoutChangeListener {
	private final AssistView v;

	AssistLayoutChangeListener(AssistView v) {
		this.v = v;
	}

	public void onLayoutChange(View view, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
		v.getLocationOnScreen(v.location);
	}
}
