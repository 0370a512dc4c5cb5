/*
 * Robolectric tests that drive two screens from Examples on a fresh activity. One is a paged topic
 * list fed from 25 prepared entries, and the other is a redemption result bound to a two-item
 * reward list. Each step queues UI work on the main looper, so idle() runs that work before the
 * assertions read views, counts, preferences and toasts.
 */
package com.elmetia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elmetia.core.a_2;
import com.elmetia.core.u;
import com.elmetia.example.Examples;
import com.elmetia.open.KTRewardItem;
import com.elmetia.p.ah;
import com.elmetia.p.ai;
import com.elmetia.v.a.f;
import com.elmetia.v.a.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
	/**
	 * JUnit builds a new test instance for each method, so each test gets its own set-up activity.
	 */
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ah user(String id) {
		ah u = new ah();
		u.e_2 = id;
		return u;
	}

	/**
	 * Builds row n's view through the object u.a(lv) returns and reads its text; a row that is not
	 * a TextView would throw ClassCastException.
	 */
	private static String row(ListView lv, int n) {
		return ((TextView) u.a(lv).getView(n, null, lv)).getText().toString();
	}

	// User topics: pages of 10 merged on load-more, refresh and a deleted topic reload page 1, own query time kept.
	@Test
	public void userTopics() {
		ArrayList<com.elmetia.p.v> all = new ArrayList<>();
		// Entries run from t0 to t24, so pages of 10 give counts of 10, then 20, then 25 on the
		// third load.
		for (int n = 0; n < 25; n++) {
			ai t = new ai();
			t.a = "t" + n;
			t.b = n + 1;
			all.add(t);
		}
		com.elmetia.e.a.a.b.put("u28", all);
		com.elmetia.m.b.a(user("u28"));
		com.elmetia.s.a.i s = Examples.topics(act, "u28", true);
		idle();
		ListView lv = act.findViewById(f.hj);
		assertEquals(10, u.a(lv).getCount());
		s.v().performClick();
		idle();
		assertEquals(20, u.a(lv).getCount());
		assertEquals("t10", row(lv, 10));
		s.v().performClick();
		idle();
		assertEquals(25, u.a(lv).getCount());
		// With all 25 loaded, the load-more control's text is empty, and a further click keeps the
		// count at 25.
		assertEquals("", s.v().getText().toString());
		s.v().performClick();
		idle();
		assertEquals(25, u.a(lv).getCount());
		assertNotEquals(0, com.kryptanium.util.f.a(act).getLong("kt_query_user_topics" + "u28", 0));
		s.i();
		idle();
		assertEquals(10, u.a(lv).getCount());
		// After this call, row 0 shows t1, the second entry, while the count stays at 10.
		com.elmetia.e.a.a.b("u28", all.get(0));
		idle();
		assertEquals(10, u.a(lv).getCount());
		assertEquals("t1", row(lv, 0));
	}

	// Redemption result: reward list, label by login, claim on login applied once, close on tap, error text.
	@Test
	public void redemption() throws Exception {
		List<KTRewardItem> items = Arrays.asList(new KTRewardItem("gem", 5), new KTRewardItem("gold", 100));
		com.elmetia.u.a.a.b.put("C29", items);
		com.elmetia.m.b.a(null);
		boolean[] closed = {false};
		Examples.redeem(act, "C29", items, () -> closed[0] = true);
		idle();
		assertEquals(2, ((ListView) act.findViewById(f.fs)).getAdapter().getCount());
		TextView label = act.findViewById(f.fp);
		View icon = act.findViewById(f.ft);
		assertEquals(act.getString(k.cM), label.getText().toString());
		assertEquals(View.VISIBLE, icon.getVisibility());
		// had is taken before the click, so the later check proves that exactly two entries, one
		// per reward item, are added.
		int had = a_2.d().c.size();
		label.performClick();
		idle();
		assertFalse(closed[0]);
		assertTrue(com.elmetia.m.b.f());
		assertEquals(had + 2, a_2.d().c.size());
		assertEquals(act.getString(k.L), label.getText().toString());
		assertEquals(View.GONE, icon.getVisibility());
		Thread.sleep(5); // the next claim gets a later timestamp
		// Setting user p29 after the claim leaves the count at had + 2.
		com.elmetia.m.b.a(user("p29"));
		idle();
		assertEquals(had + 2, a_2.d().c.size());
		label.performClick();
		idle();
		assertTrue(closed[0]);
		// Code X29 is not in the map filled earlier, so the screen shows a toast naming it.
		Examples.redeem(act, "X29", items, () -> {});
		idle();
		assertEquals("unknown code X29", ShadowToast.getTextOfLatestToast());
	}
}
