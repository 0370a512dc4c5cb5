// Stand-in for the vivo SDK's assist-button handler: does the timer tasks' view work on the main thread.
package com.vivo.assist.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.vivo.sdkplugin.Utils.MResource;

class AssistHandler extends Handler {
	static final int FADE = 1, HIDE = 2, SNAP_STEP = 3, HIDE_STEP = 4, BG_HIDE = 5;
	private final AssistView v;

	AssistHandler(AssistView v) {
		super(Looper.getMainLooper());
		this.v = v;
	}

	public void handleMessage(Message m) {
		switch (m.what) {
		case FADE:
			if (v.getAlphaHided()) { // not touched since
				AlphaAnimation a = new AlphaAnimation(1f, 0.4f);
				a.setDuration(500);
				a.setFillAfter(true);
				v.findViewById(MResource.getIdByName(v.context, "id", "small_window_layout")).startAnimation(a);
			}
			break;
		case HIDE:
			v.hiding = true;
			v.startHideUpdateTask();
			break;
		case SNAP_STEP:
			if (step(v.hidex)) {
				v.stopUpdateTask();
				removeMessages(SNAP_STEP);
				v.snapped = true;
			}
			break;
		case HIDE_STEP:
			int half = v.getWidth() / 2;
			if (step(AssistView.misLeftAlign ? -half : v.windowManager.getGetDisplayWidth() - half)) {
				v.stopHideUpdateTask();
				removeMessages(HIDE_STEP);
				v.hiding = false;
				v.setHided(true);
			}
			break;
		case BG_HIDE:
			v.hideLayout.setVisibility(View.GONE);
		}
	}

	/** Moves the button up to 4 px toward x; true when it is there. */
	private boolean step(int x) {
		WindowManager.LayoutParams p = v.windowManager.params;
		int nx = p.x + Math.max(-4, Math.min(4, x - p.x));
		if (nx != p.x)
			v.windowManager.updateAssistButtonPos(nx, p.y);
		return nx == x;
	}
}
