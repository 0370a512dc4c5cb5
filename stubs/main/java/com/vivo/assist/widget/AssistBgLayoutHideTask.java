// Stand-in for the vivo SDK's background task: hides the button's inner (hide) layout.
package com.vivo.assist.widget;

import java.util.TimerTask;

class AssistBgLayoutHideTask extends TimerTask {
	private final AssistView v;

	AssistBgLayoutHideTask(AssistView v) {
		this.v = v;
	}

	public void run() {
		v.handler.sendEmptyMessage(AssistHandler.BG_HIDE);
	}
}
