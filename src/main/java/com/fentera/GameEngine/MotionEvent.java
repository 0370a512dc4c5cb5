/*
 * An immutable touch with an action code and y-up coordinates, built by GameManager.
 */
package com.fentera.GameEngine;

import com.fentera.util.ui.Component;

public class MotionEvent {
	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2;
	private final int action;
	private final float x, y;

	public MotionEvent(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getAction() {
		return action;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean isUiACTION_UP(Component ui, String name) {
		// Null-safe: false when ui or name is null.
		return action == ACTION_UP && ui != null && name != null && name.equals(ui.getName());
	}

	public boolean startWithUiACTION_UP(Component ui, String prefix) {
		// Matches a whole family, such as WorldmapiconActor3 for prefix WorldmapiconActor.
		return action == ACTION_UP && ui != null && ui.getName() != null && ui.getName().startsWith(prefix);
	}
}
