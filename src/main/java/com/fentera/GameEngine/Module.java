/*
 * Abstract base for every screen and overlay that GameManager runs: loadAssetManager and then
 * initialize when pushed, run and paint on each frame while on the stack, and release when closed.
 * Input hooks and every GestureListener method default to doing nothing and returning false, so a
 * subclass overrides only what it handles. onUITouchEvent and teachAction are callbacks for
 * component touches and tutorial steps.
 */
package com.fentera.GameEngine;

import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.fentera.key.SocoKeyEvent;
import com.fentera.util.ui.Component;

public abstract class Module implements GestureListener {
	public abstract void loadAssetManager();

	public abstract boolean initialize();

	public abstract void paint();

	public abstract void run();

	public abstract void release();

	/**
	 * Returning true tells libGDX the key was handled.
	 */
	public boolean onKeyUp(int keyCode, SocoKeyEvent msg) {
		return false;
	}

	public void onTouchEvent(MotionEvent event) {
	}

	public void onUITouchEvent(Component ui, MotionEvent event) {
	}

	public void teachAction(int teachId, int step) {
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}
}
