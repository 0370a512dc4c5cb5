// Stand-in for the vivo SDK's hide delay task: starts hiding the button half off its edge 2 s after it snapped there.
package com.vivo.assist.widget;

import java.util.TimerTask;

class HideDelayTask extends TimerTask {
	private final AssistView v;

	HideDelayTask(AssistView v) {
		this.v = v;
	}

	public void run() {
		v.handler.sendEmptyMessage(AssistHandler.HIDE);
	}
}
