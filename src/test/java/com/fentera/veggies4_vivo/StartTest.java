/*
 * Starts the app under the host and checks three things. The app reaches the main menu with the
 * Android platform and teaching on. The title video plays over the game and gives way to the menu
 * when it ends. The Config flags are set from the platform's replies.
 */
package com.fentera.veggies4_vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentera.Config;
import com.fentera.Teaching.teachData;
import com.fentera.host.Host;
import com.fentera.resource.CocoUIDef;
import com.fentera.ui.UI_MainMenu;
import com.fentera.ui.UI_Title3;
import com.fentera.util.platform.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app's start, the title video and the config flags. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsThroughTheTitleToTheMainMenu() {
		Host.start();
		assertTrue(Host.top() instanceof UI_MainMenu);
		assertTrue(Platform.platform instanceof AndroidPlatForm);
		assertTrue(teachData.openTeaching);
		String screen = Host.screen();
		// The bottom bar is checked against Config.getBottomUIJson(): a xiaomi layout shows the
		// gift button, any other the card button.
		assertTrue(screen, screen.contains("module UI_MainMenu") && screen.contains("Interface3_coin")
				&& screen.contains("ChuangGuan") && screen.contains(Config.getBottomUIJson().contains("xiaomi") ? "Interface2_gift" : "Interface2_card"));
	}

	@Test
	public void titleVideoPlaysOverTheGameAndMovesOnWhenItEnds() {
		Config.showMovie = true;
		try {
			MainActivity activity = Host.start();
			assertTrue(Host.top() instanceof UI_Title3);
			VideoView video = activity.videoView;
			assertTrue(video.isPlaying() && video.getParent() == activity.group);
			Host.controller.pause();
			assertFalse(video.isPlaying());
			Host.controller.resume();
			// Host.start gives every media file 1000 ms, so idling 1500 ms ends the video, which
			// removes the view and clears activity.videoView.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
			assertNull(activity.videoView);
			assertNull(video.getParent());
			Host.frames(2);
			assertTrue(Host.top() instanceof UI_MainMenu);
		} finally {
			Config.showMovie = false;
		}
		// playVideo and a pause-resume cycle after the video has ended are checked only for not
		// throwing.
		MainActivity.playVideo("video/none.mp4");
		Host.controller.pause();
		Host.controller.resume();
	}

	@Test
	public void configFlagsFollowThePlatformReplies() {
		Host.start();
		assertTrue(Config.budan && Config.yiDongBaoyue10);
		assertFalse(Config.enableSecIap || Config.isXiaoMiUI || Config.bigIap);
		assertEquals("v4/studio/1/", Config.netResDir);
		Config.budan = false;
		Config.loadInTitle();
		assertFalse(Config.budan);
		assertFalse(Config.isIos());
		assertFalse(Config.ispad());
		assertEquals(CocoUIDef.uijson_MainInterface_2_json, Config.getBottomUIJson());
		// Big IAP is open at 12 but not at 13 unless bigIap is set.
		assertFalse(Config.checkBigIapOpen(13));
		assertTrue(Config.checkBigIapOpen(12));
		Config.bigIap = true;
		assertTrue(Config.checkBigIapOpen(13));
		Config.bigIap = false;
	}
}
