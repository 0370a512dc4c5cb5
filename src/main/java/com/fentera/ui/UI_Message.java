/*
 * A panel that shows one message and closes when a touch is released.
 */
package com.fentera.ui;

import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.lang.LangUtil;

public class UI_Message extends UI_Panel {
	final String text;

	public UI_Message(int type, String text) {
		// Text starting with @ is a language key and is resolved once here; any other text is
		// shown as given.
		this.text = text.startsWith("@") ? LangUtil.getLangString(text) : text;
	}

	@Override
	String text() {
		return text;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			close();
		}
	}
}
