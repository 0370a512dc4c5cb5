// Stand-in for the vivo SDK's hide task: each tick steps the button toward half off its edge.
package com.vivo.assist.widget;

import java.util.TimerTask;

class HideUpdateTask extends TimerTask {
	private final AssistView v;

	HideUpdateTask(AssistView v) {
		this.v = v;
	}

	public void run() {
		v.handler.sendEmptyMessage(AssistHandler.HIDE_STEP);
	}
}
