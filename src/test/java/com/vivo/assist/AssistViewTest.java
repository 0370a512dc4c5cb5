package com.vivo.assist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.fentera.veggies4_vivo.R;
import com.vivo.assist.widget.AssistView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The floating assist button follows a drag, snaps to a near edge and hides there, fades elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class AssistViewTest {
	private AssistView v;

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, int x, int y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	/** Window x, y of the button. */
	private int x() {
		return ((WindowManager.LayoutParams) v.getLayoutParams()).x;
	}

	private int y() {
		return ((WindowManager.LayoutParams) v.getLayoutParams()).y;
	}

	/** Timer tasks post from their own threads: idles the looper until done (at most 4 s); the ms taken since t0. */
	private long waitFor(long t0, BooleanSupplier done) throws InterruptedException {
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() - t0 < 4000);
			Thread.sleep(5);
			idle();
		}
		return System.currentTimeMillis() - t0;
	}

	@Test
	public void dragSnapHideAndFade() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		v = new AssistWindowManager(a).view;
		idle();
		int w = v.getWidth(), h = v.getHeight();
		assertTrue(w > 20);
		touch(MotionEvent.ACTION_DOWN, 160, 200);
		touch(MotionEvent.ACTION_MOVE, 100, 300);
		assertEquals(100 - w / 2, x());
		int status = a.getResources().getDimensionPixelSize(a.getResources().getIdentifier("status_bar_height", "dimen", "android"));
		assertTrue(status > 0);
		assertEquals(300 - status - h / 2, y()); // touch y is taken below the status bar

		long t0 = System.currentTimeMillis();
		touch(MotionEvent.ACTION_UP, 40, 300); // near the left edge (width 320)
		waitFor(t0, () -> x() == -10);
		assertFalse(v.getHided());
		assertTrue(waitFor(t0, v::getHided) >= 2000);
		assertEquals(-w / 2, x());

		touch(MotionEvent.ACTION_DOWN, 10, 300); // a touch brings it back onto the edge
		assertEquals(-10, x());
		touch(MotionEvent.ACTION_MOVE, 160, 300);
		t0 = System.currentTimeMillis();
		touch(MotionEvent.ACTION_UP, 160, 300); // mid-screen
		View small = v.findViewById(R.id.small_window_layout);
		assertNull(small.getAnimation());
		assertTrue(waitFor(t0, () -> small.getAnimation() instanceof AlphaAnimation) >= 3000);
		assertEquals(160 - w / 2, x());
		assertFalse(v.getHided());
		v.stopAllTask();
	}
}
