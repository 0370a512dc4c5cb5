package com.fentera.Teaching;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.data.localData.Data_Load;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.ui.CCButton;

/**
 * Tutorials. One runs at a time: the module that started it gets teachAction(id, step) for each step.
 * A step either highlights a target (the next step comes with a tap inside it; other taps are eaten)
 * or calls next(m) to go on at once. A tutorial is done (TDRECORD, saved) after its last step
 * (tbl_teach "steps") unless that step left a highlight to tap.
 */
public class teachData {
	public static boolean openTeaching;
	public static boolean[] TDRECORD = new boolean[100];
	private static int id = -1, step;
	private static Module mod;
	private static CCButton btn;
	private static float[] rect; // centre x, centre y, w, h
	private static final Color DIM = new Color(0, 0, 0, 0.5f);

	static {
		if (Gdx.app != null) {
			for (String s : prefs().getString("done", "").split(",")) {
				if (s.length() > 0) {
					TDRECORD[Integer.parseInt(s)] = true;
				}
			}
		}
	}

	private static Preferences prefs() {
		return Gdx.app.getPreferences("teachData");
	}

	public static boolean canStartTeach(int i) {
		return openTeaching && !TDRECORD[i] && id < 0;
	}

	/** In progress or still to do (DX.run starts 51 on it). */
	public static boolean haveTCH(int i) {
		return id == i || canStartTeach(i);
	}

	public static boolean isNowTeach() {
		return id >= 0;
	}

	public static boolean isTeachEnd() {
		return id < 0;
	}

	public static boolean startTeach(Module m, int i) {
		return start(m, i, null, null);
	}

	/** Highlights target first; a tap on it runs step 0. */
	public static boolean startTeach(Module m, int i, CCButton target) {
		return start(m, i, target, null);
	}

	public static boolean startTeach(Module m, int i, float[] rect) {
		return start(m, i, null, rect);
	}

	private static boolean start(Module m, int i, CCButton b, float[] r) {
		if (!canStartTeach(i)) {
			return false;
		}
		id = i;
		step = -1;
		mod = m;
		btn = b;
		rect = r;
		if (b == null && r == null) {
			advance();
		}
		return true;
	}

	/** Goes on to the next step at once (in the module that started the tutorial). */
	public static void next(Module m) {
		if (id >= 0) {
			btn = null;
			rect = null;
			advance();
		}
	}

	/** Waits for a tap on target; false when there is nothing to highlight. */
	public static boolean next(Module m, CCButton target) {
		if (id < 0 || target == null) {
			return false;
		}
		btn = target;
		return true;
	}

	public static void next(Module m, float cx, float cy, float w, float h) {
		if (id >= 0) {
			rect = new float[] { cx, cy, w, h };
		}
	}

	private static void advance() {
		int i = id, s = ++step;
		int steps = Math.max(1, Data_Load.readValueInt("data/localData/tbl_teach", "" + i, "steps"));
		if (s < steps) {
			mod.teachAction(i, s);
		}
		if (id == i && step == s && s >= steps - 1 && target() == null) {
			id = -1;
			mod = null;
			TDRECORD[i] = true;
			StringBuilder done = new StringBuilder();
			for (int k = 0; k < TDRECORD.length; k++) {
				if (TDRECORD[k]) {
					done.append(k).append(',');
				}
			}
			prefs().putString("done", done.toString()).flush();
		}
	}

	/** The highlight as x, y (bottom left), w, h; null when none. */
	private static float[] target() {
		if (btn != null) {
			return new float[] { btn.getX(), btn.getY(), btn.getWidth(), btn.getHeight() };
		}
		return rect == null ? null : new float[] { rect[0] - rect[2] / 2, rect[1] - rect[3] / 2, rect[2], rect[3] };
	}

	/** Engine hook: true when the touch is taken by the tutorial. */
	public static boolean onTouchEvent(MotionEvent e) {
		float[] t = target();
		if (t == null) {
			return false;
		}
		if (e.getAction() == MotionEvent.ACTION_UP && e.getX() >= t[0] && e.getX() <= t[0] + t[2] && e.getY() >= t[1]
				&& e.getY() <= t[1] + t[3]) {
			btn = null;
			rect = null;
			advance();
		}
		return true;
	}

	/** Engine hook: dims everything but the highlight. */
	public static void paint() {
		float[] t = target();
		if (t != null) {
			float W = GameConfig.SW, H = GameConfig.SH;
			DrawUtil.fillRect(0, 0, t[0], H, DIM);
			DrawUtil.fillRect(t[0] + t[2], 0, W - t[0] - t[2], H, DIM);
			DrawUtil.fillRect(t[0], 0, t[2], t[1], DIM);
			DrawUtil.fillRect(t[0], t[1] + t[3], t[2], H - t[1] - t[3], DIM);
		}
	}
}
