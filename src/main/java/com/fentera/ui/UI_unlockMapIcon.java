package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;

/** A stage closed until unlocked (placeholder): a tap unlocks it and the map plays the unlock; back leaves it closed. */
public class UI_unlockMapIcon extends UI_Panel {
	public UI_unlockMapIcon(int type) {
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			UI_DaXuanGuan.isunlock = true;
			close();
		}
	}

	@Override
	void close() {
		GameManager.ChangeModule(new UI_DaXuanGuan());
	}
}
