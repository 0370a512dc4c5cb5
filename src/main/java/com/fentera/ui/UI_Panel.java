/*
 * Subclasses override text() for their label and close() for extra steps. paint recomputes the
 * layout every frame, so a panel that changes between overlay and full screen resizes itself.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.key.SocoKeyEvent;
import com.fentera.util.libgdx.DrawUtil;

/** Placeholder screen: a solid panel with its name; back closes an overlay or returns to the main menu. */
public abstract class UI_Panel extends Module {
	float x, y, w, h;

	@Override
	public void loadAssetManager() {
	}

	@Override
	public boolean initialize() {
		return false;
	}

	void layout() {
		boolean o = GameManager.getGameManager().isOverlay(this);
		// An overlay is 600 by 360 times zoom; a full screen covers SW by SH. Both are centred.
		w = o ? 600 * GameConfig.f_zoom : GameConfig.SW;
		h = o ? 360 * GameConfig.f_zoom : GameConfig.SH;
		x = (GameConfig.SW - w) / 2;
		y = (GameConfig.SH - h) / 2;
	}

	String text() {
		return getClass().getSimpleName();
	}

	@Override
	public void paint() {
		layout();
		// The colour follows the size: narrower than the screen means an overlay, drawn dark grey,
		// and full width is drawn navy.
		DrawUtil.fillRect(x, y, w, h, w < GameConfig.SW ? Color.DARK_GRAY : Color.NAVY);
		DrawUtil.drawString(text(), x + 20, y + h - 20, Color.WHITE);
	}

	@Override
	public void run() {
	}

	@Override
	public void release() {
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent msg) {
		if (keyCode == Keys.BACK) {
			close();
		}
		// Only BACK is reported as handled, so other keys pass on.
		return keyCode == Keys.BACK;
	}

	void close() {
		if (GameManager.getGameManager().isOverlay(this)) {
			GameManager.forbidModule(null);
		} else {
			GameManager.ChangeModule(new UI_MainMenu());
		}
	}
}
