// Stand-in for the vivo SDK's snap task: each tick steps the button toward its edge place (hidex).
package com.vivo.assist.widget;

import java.util.TimerTask;

class PositionUpdateTask extends TimerTask {
	private final AssistView v;

	PositionUpdateTask(AssistView v) {
		this.v = v;
	}

	public void run() {
		v.handler.sendEmptyMessage(AssistHandler.SNAP_STEP);
	}
}
