// Stand-in for the device's render thread and touch screen: plays GLSurfaceView's part for MainActivity under Robolectric.
package com.fentera.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.standin.GameServer;
import com.fentera.standin.PayServer;
import com.fentera.ui.UI_MainMenu;
import com.fentera.util.ui.Component;
import com.fentera.veggies4_vivo.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.microedition.khronos.opengles.GL10;

public class Host {
	public static final int WIDTH = 960, HEIGHT = 640;
	public static ActivityController<MainActivity> controller;
	public static MainActivity activity;
	private static AndroidGraphics graphics;
	private static GL20 gl;

	/** Starts the app and plays frames until the main menu runs. */
	public static MainActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameServer.start();
		try {
			PayServer.get();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl = GLStandIn.create();
		graphics.setGL20(gl);
		Gdx.gl = Gdx.gl20 = gl;
		// Only onSurfaceChanged is called here, unlike GLSurfaceView, which calls onSurfaceCreated
		// first.
		graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
		for (int i = 0; i < 300 && !(top() instanceof UI_MainMenu); i++) {
			frames(1);
		}
		return activity;
	}

	/** One render-thread frame each, with the UI thread's queue run in between. */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Frames run on the calling thread only when asked, unlike GLSurfaceView, which draws
			// continuously on its own GL thread.
			graphics.onDrawFrame((GL10) gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static Module top() {
		GameManager gm = GameManager.getGameManager();
		return gm == null ? null : gm.getCurrentModule();
	}

	/** A touch at (x, y) in game coordinates (y up), delivered to the game view. */
	public static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, GameConfig.SH - y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
		frames(1);
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public static void back() {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	/** What is on screen: the module stack, and the visible components each module holds. */
	public static String screen() {
		StringBuilder out = new StringBuilder();
		for (Module m : GameManager.getGameManager().getModules()) {
			out.append("module ").append(m.getClass().getSimpleName()).append('\n');
			for (Class<?> c = m.getClass(); c != Module.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					f.setAccessible(true);
					try {
						describe(f.get(Modifier.isStatic(f.getModifiers()) ? null : m), out);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return out.toString();
	}

	private static void describe(Object v, StringBuilder out) {
		if (v instanceof Component && ((Component) v).getParent() == null) {
			((Component) v).describe(out, "  ");
		} else if (v instanceof Iterable) {
			for (Object o : (Iterable<?>) v) {
				describe(o, out);
			}
		}
	}
}
