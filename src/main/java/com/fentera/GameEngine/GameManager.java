/*
 * Keeps a stack of modules, with overlays also recorded in a second list, and queues change
 * requests so the stack changes only at the start of update. Each frame, update applies the queued
 * requests and then runs every module bottom-up. paint draws every module and then the tutorial
 * layer inside one batch. Raw touches and key releases go to the top module only, and touches are
 * first offered to teachData. Gestures from the GestureDetector also go only to the top module.
 */
package com.fentera.GameEngine;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.fentera.Teaching.teachData;
import com.fentera.key.SocoKeyEvent;
import com.fentera.util.libgdx.DrawUtil;

import java.util.ArrayList;
import java.util.List;

/** The module stack: a full screen at the bottom, overlays (panels, dialogs, messages) above it. */
public class GameManager extends InputAdapter implements GestureListener {
	public static boolean ispause;
	private static GameManager gameManager;
	/**
	 * Ordered bottom to top; the last element is the current module that receives input.
	 */
	private final ArrayList<Module> modules = new ArrayList<Module>();
	/**
	 * Holds only modules that are also in modules, added as overlays, so close removes from both.
	 */
	private final ArrayList<Module> overlays = new ArrayList<Module>();
	// Requests made during a frame: {module, overlay?}; a null module closes the top overlay.
	private final ArrayList<Object[]> pending = new ArrayList<Object[]>();

	/**
	 * The static request methods go through this instance, so calling them before a GameManager is
	 * built throws NullPointerException.
	 */
	public GameManager() {
		gameManager = this;
	}

	public static GameManager getGameManager() {
		return gameManager;
	}

	/**
	 * When applied, every module on the stack is closed from the top down and then m is pushed as
	 * the new bottom screen.
	 */
	public static void ChangeModule(Module m) {
		gameManager.pending.add(new Object[] { m, false });
	}

	public static void ResetToRunModule(Module m) {
		ChangeModule(m);
	}

	/**
	 * Queues m to be pushed as an overlay above the current module; a null m instead closes the
	 * top module if it is an overlay.
	 */
	public static void forbidModule(Module m) {
		gameManager.pending.add(new Object[] { m, true });
	}

	public static void popUpModule(Module m) {
		forbidModule(m);
	}

	public Module getCurrentModule() {
		return modules.isEmpty() ? null : modules.get(modules.size() - 1);
	}

	public boolean isOverlay(Module m) {
		return overlays.contains(m);
	}

	public List<Module> getModules() {
		return modules;
	}

	private void applyPending() {
		// Requests run first-in first-out, and the loop re-checks the queue, so a request made
		// inside initialize of a module just pushed is applied in this same pass.
		while (!pending.isEmpty()) {
			Object[] op = pending.remove(0);
			Module m = (Module) op[0];
			if (!(Boolean) op[1]) {
				while (!modules.isEmpty()) {
					close(getCurrentModule());
				}
			} else if (m == null) {
				// A null overlay request leaves a full screen on top untouched and pushes nothing.
				Module top = getCurrentModule();
				if (top != null && overlays.contains(top)) {
					close(top);
				}
				continue;
			}
			modules.add(m);
			if ((Boolean) op[1]) {
				overlays.add(m);
			}
			// Assets are queued before initialize runs; the boolean initialize returns is ignored.
			m.loadAssetManager();
			m.initialize();
		}
	}

	private void close(Module m) {
		modules.remove(m);
		overlays.remove(m);
		m.release();
	}

	public void update() {
		applyPending();
		// Loops over a copy so that changes to the live list, for example through getModules,
		// during a run cannot break the iteration.
		for (Module m : new ArrayList<Module>(modules)) {
			m.run();
		}
	}

	public void paint() {
		// One begin/end pair wraps every module and then teachData.paint, so the tutorial dimming
		// draws over all modules.
		DrawUtil.batch.begin();
		for (Module m : new ArrayList<Module>(modules)) {
			m.paint();
		}
		teachData.paint();
		DrawUtil.batch.end();
	}

	private boolean touch(int action, int screenX, int screenY) {
		// libGDX screen y grows downward, so y is flipped to y-up: with SH 640, screenY 100
		// becomes 540. Returning false lets the GestureDetector in the multiplexer see the same
		// touch.
		MotionEvent e = new MotionEvent(action, screenX, GameConfig.SH - screenY);
		Module top = getCurrentModule();
		// The tutorial sees the touch first; when it takes the touch, the top module gets nothing.
		if (top != null && !teachData.onTouchEvent(e)) {
			top.onTouchEvent(e);
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return touch(MotionEvent.ACTION_DOWN, screenX, screenY);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return touch(MotionEvent.ACTION_UP, screenX, screenY);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return touch(MotionEvent.ACTION_MOVE, screenX, screenY);
	}

	@Override
	public boolean keyUp(int keycode) {
		Module top = getCurrentModule();
		return top != null && top.onKeyUp(keycode, new SocoKeyEvent());
	}

	/**
	 * This float overload is the GestureDetector callback; the top module's answer decides whether
	 * the gesture is consumed.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		Module top = getCurrentModule();
		return top != null && top.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		Module top = getCurrentModule();
		return top != null && top.tap(x, y, count, button);
	}

	@Override
	public boolean longPress(float x, float y) {
		Module top = getCurrentModule();
		return top != null && top.longPress(x, y);
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		Module top = getCurrentModule();
		return top != null && top.fling(velocityX, velocityY, button);
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		Module top = getCurrentModule();
		return top != null && top.pan(x, y, deltaX, deltaY);
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		Module top = getCurrentModule();
		return top != null && top.panStop(x, y, pointer, button);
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
