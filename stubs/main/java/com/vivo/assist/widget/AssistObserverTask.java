// Stand-in for the vivo SDK's drag observer: once a drag is let go at an edge, slides the button onto that edge.
package com.vivo.assist.widget;

class AssistObserverTask implements AssistView.OnDragStateChangedListener, Runnable {
	private final AssistView v;

	AssistObserverTask(AssistView v) {
		this.v = v;
		v.setOnDragListener(this);
	}

	public void onDragStateChanaged(int state) {
		if (state == 1) // drag over; the edge is set after this call
			v.handler.post(this);
	}

	public void run() {
		if (AssistView.misLeftAlign || v.misRightAlign)
			v.startUpdateTask();
	}
}
