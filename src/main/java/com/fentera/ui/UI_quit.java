/*
 * Shows a two-button quit prompt over UI_Panel's own painting: Yes exits the application and No
 * closes the panel. The button rectangles are worked out again from the panel's x, y, w and h on
 * every paint and every touch.
 */
package com.fentera.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.DrawUtil;

public class UI_quit extends UI_Panel {
	public static final int TYPE_MAINMENU = 0;

	public UI_quit(int type) {
	}

	@Override
	String text() {
		return "Quit?";
	}

	/** Button 0 = Yes (quits), 1 = No (closes). */
	Rectangle button(int i) {
		// Button centers sit at a quarter and three quarters of the width: with x 0 and w 400,
		// button 0 spans 50 to 150 and button 1 spans 250 to 350, each h/5 tall and starting h/8
		// above y.
		return new Rectangle(x + w * (1 + 2 * i) / 4 - w / 8, y + h / 8, w / 4, h / 5);
	}

	@Override
	public void paint() {
		super.paint();
		for (int i = 0; i < 2; i++) {
			Rectangle r = button(i);
			DrawUtil.fillRect(r.x, r.y, r.width, r.height, i == 0 ? Color.FIREBRICK : Color.FOREST);
			DrawUtil.drawString(i == 0 ? "Yes" : "No", r.x + 10, r.y + r.height - 10, Color.WHITE);
		}
	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		layout();
		// Only a release can press a button; down and move events end here.
		if (e.getAction() != MotionEvent.ACTION_UP) {
			return;
		}
		if (button(0).contains(e.getX(), e.getY())) {
			Gdx.app.exit();
		} else if (button(1).contains(e.getX(), e.getY())) {
			close();
		}
	}
}
