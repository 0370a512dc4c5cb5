// Stand-in for the vivo SDK's floating window manager: shows the AssistView in a floating window over an Activity.
package com.vivo.assist;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.vivo.assist.widget.AssistView;

public class AssistWindowManager {
	private final Activity activity;
	private final WindowManager wm;
	public final WindowManager.LayoutParams params = new WindowManager.LayoutParams(-2, -2,
			WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
			PixelFormat.TRANSLUCENT);
	public final AssistView view;
	/** Visibility (0 shown, 8 gone) of the assist panel's personal and gift notification icons. */
	public int personalNotification = 8, giftNotification = 8;

	public AssistWindowManager(Activity activity) {
		this.activity = activity;
		wm = activity.getWindowManager();
		params.gravity = Gravity.LEFT | Gravity.TOP;
		view = new AssistView(activity, this);
		wm.addView(view, params);
	}

	public int getGetDisplayWidth() {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public void updateAssistButtonPos(int x, int y) {
		params.x = x;
		params.y = y;
		wm.updateViewLayout(view, params);
	}

	/** Brings a button hidden half off the edge back to its edge place. */
	public void resetAssistButtonPos() {
		if (!view.getHided())
			return;
		view.setHided(false);
		updateAssistButtonPos(view.hidex, params.y);
	}

	public void setPersonalShowNotification(int visibility) {
		personalNotification = visibility;
	}

	public void setGiftShowNotification(int visibility) {
		giftNotification = visibility;
	}

	public void remove() {
		view.stopAllTask();
		wm.removeView(view);
	}
}
