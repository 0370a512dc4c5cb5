// Stand-in for the vivo SDK's fade task: fades the button, on its handler, 3 s after a release.
package com.vivo.assist.widget;

import java.util.TimerTask;

class AlphaFadeTask extends TimerTask {
	private final AssistView v;

	AlphaFadeTask(AssistView v) {
		this.v = v;
	}

	public void run() {
		v.handler.sendEmptyMessage(AssistHandler.FADE);
	}
}
