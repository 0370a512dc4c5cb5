/*
 * Tests UI_MainMenu through Host: frames advance the game loop, taps hit a component's centre and
 * back acts as the back key. A GameServer instance answers requests and records their bodies. The
 * game's statics survive between tests, so each test starts with reset, which chooses the
 * tutorials that stay open, and restore puts the platform, config flags and server clock back
 * afterwards. Helpers read private fields by reflection, find components by name and await a
 * condition one frame at a time. Several tests undo their server, stage or bag changes at the end.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.fentera.Config;
import com.fentera.GameEngine.GameManager;
import com.fentera.Teaching.teachData;
import com.fentera.data.GameNetData;
import com.fentera.data.Player;
import com.fentera.host.Host;
import com.fentera.resource.SpineDef;
import com.fentera.standin.GameServer;
import com.fentera.standin.PlatformServices;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;
import com.fentera.veggies4_vivo.AndroidPlatForm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The main menu (UI_MainMenu), driven by frames, taps and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * One minute in milliseconds; PHYSICAL_CD and gold_cd are scaled by it here.
	 */
	static final long MIN = 60000;
	final GameServer server = GameServer.start();

	@After
	public void restore() {
		Platform.platform = new AndroidPlatForm();
		Config.config_en = true;
		Config.isTuShang = Config.weixin = Config.yuekan = false;
		server.clockAhead = 0;
	}

	/** As at a cold start, with every tutorial but those given done (the app's statics live on between tests). */
	static void reset(int... open) throws Exception {
		// Marking every tutorial done first means only the indices passed stay open; for example,
		// reset(34) leaves just tutorial 34.
		Arrays.fill(teachData.TDRECORD, true);
		for (int t : open) {
			teachData.TDRECORD[t] = false;
		}
		set(teachData.class, null, "id", -1);
		set(teachData.class, null, "rect", null);
		set(teachData.class, null, "btn", null);
		Arrays.fill(UI_unlockCaution.showMainmenu, 0);
		Arrays.fill(GameNetData.isHintList, 0);
		UI_MainMenu.gongGaoTime = 0;
		// Both stage flags start true, and tests await them turning false once the stage replies
		// have come in.
		UI_DaXuanGuan.reqestNormalStage = UI_DaXuanGuan.reqestHardStage = true;
		GameNetData.showSign = false;
		GameNetData.mailArrayList = null;
		GameNetData.gongGaoList.clear();
		GameNetData.mobileGetCount = 0;
	}

	static UI_MainMenu start(int... open) throws Exception {
		reset(open);
		Host.start();
		return menu();
	}

	static UI_MainMenu menu() {
		return (UI_MainMenu) GameManager.getGameManager().getModules().get(0);
	}

	/**
	 * Writes a declared field, private or not; pass null as o for a static field.
	 */
	static void set(Class<?> c, Object o, String name, Object v) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, v);
	}

	/**
	 * Looks only in o's own runtime class, because getDeclaredField ignores inherited fields.
	 */
	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@SuppressWarnings("unchecked")
	static Component c(String name) throws Exception {
		for (CCButton b : (List<CCButton>) get(menu(), "btnList")) {
			if (b.getName().equals(name)) {
				return b;
			}
		}
		for (Component root : new Component[] { (Component) get(menu(), "ui"), UI_MainMenu.top_ui, UI_MainMenu.bottom_ui }) {
			if (root.getComponent(name) != null) {
				return root.getComponent(name);
			}
		}
		return null;
	}

	static void tap(String name) throws Exception {
		Component b = c(name);
		// Taps the centre; for example, a 100 by 40 button at (50, 451) is tapped at (100, 471).
		Host.tap(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
	}

	static void tapIcon() {
		Rectangle r = UI_MainMenu.spineTap.getCollisionRect();
		Host.tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Runs up to 200 rounds of a 10 ms sleep and one frame, about 2 s, before the final
		// assert.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			Host.frames(1);
		}
		assertTrue(done.getAsBoolean());
	}

	static String top() {
		return Host.top().getClass().getSimpleName();
	}

	static String lastRequest() {
		// Locks the object GameServer.start() returns, just as tests lock server when they change
		// notices or stars.
		synchronized (GameServer.start()) {
			return GameServer.start().received.get(GameServer.start().received.size() - 1);
		}
	}

	static GameNetData data() {
		return GameNetData.getInstance();
	}

	static String action(String spine) throws Exception {
		return ((SpineUtil) get(menu(), spine)).getCurrentActionName();
	}

	@Test
	public void j11_menuShowsBuildingsTopBarLocksAndCounters() throws Exception {
		// Only tutorial 34 stays open, and with it the second entry of showMainmenu is expected to
		// be 1.
		start(34);
		Host.frames(1);
		// The checks expect the screen dump to hold each component name followed by its quoted
		// text, for example Interface3_lifenum "13".
		String s = Host.screen();
		Player p = GameNetData.getMySelf();
		for (String shown : new String[] { "CCButton shop", "CCButton farm", "CCButton flashcard", "CCButton ChuangGuan", "Interface_butgift",
				"Interface_butyueka", "Interface3_lifenum \"" + p.getEnergy(), "Interface3_lifemax \"" + p.getMaxEnergy(),
				"Interface3_coinnum \"" + p.getGold(), "Interface3_coinnum_1 \"" + p.getGem(), "Interface_AtlasLabel1 \"" + data().getVipLevel(),
				"Interface_headlvnum \"" + p.getLevel() }) {
			assertTrue(shown, s.contains(shown));
		}
		assertFalse(s.contains("Interface_yuekayonghu"));
		set(GameNetData.class, data(), "monthCardEndTime", 12L);
		Host.frames(1);
		assertTrue(Host.screen().contains("Interface_yueka1 \"12\""));
		set(GameNetData.class, data(), "monthCardEndTime", 0L);
		// These are the expected x and y of shop, farm, flashcard and ChuangGuan, in that order,
		// within 0.01.
		float[][] at = { { 50, 451 }, { 50, 227 }, { 530, 391 }, { 530, 167 } };
		for (int i = 0; i < 4; i++) {
			Component b = c(new String[] { "shop", "farm", "flashcard", "ChuangGuan" }[i]);
			assertEquals(at[i][0], b.getX(), 0.01f);
			assertEquals(at[i][1], b.getY(), 0.01f);
		}
		assertEquals(SpineDef.UI_Zjm_Sd_std, action("shopSpine"));
		assertEquals("[0, 1, 0, 0]", Arrays.toString(UI_unlockCaution.showMainmenu));
		// Three waiting items show on Interface_yidong1, and Interface_butyueka is then absent
		// from the screen.
		GameNetData.mobileGetCount = 3;
		Host.frames(1);
		s = Host.screen();
		assertTrue(s.contains("Interface_yidong1 \"3\"") && !s.contains("Interface_butyueka"));
	}

	@Test
	public void j12_energyComesBackOnePointPerCdUpToTheMax() throws Exception {
		start();
		Player p = GameNetData.getMySelf();
		// cd is one energy point's wait in ms. With energy 10 and a timestamp 3 cd plus a minute
		// old, one frame gives 13 points.
		long cd = UI_MainMenu.PHYSICAL_CD * MIN;
		p.setEnergy(10);
		p.setEnergyTime(System.currentTimeMillis() - 3 * cd - MIN);
		Host.frames(1);
		assertEquals(13, p.getEnergy());
		// The timestamp is then within a second of now, so the spare minute is not carried over.
		assertEquals(System.currentTimeMillis() - p.getEnergyTime(), 0, 1000);
		assertTrue(Host.screen().contains("Interface3_lifenum \"13\""));
		// A hundred points' worth of time stops at the maximum.
		p.setEnergyTime(System.currentTimeMillis() - 100 * cd);
		Host.frames(1);
		assertEquals(p.getMaxEnergy(), p.getEnergy());
	}

	@Test
	public void energyKeepsItsTimestampUntilAPointIsDueByServerTime() throws Exception {
		// The server clock runs two cds ahead, so a timestamp one minute old locally is two cds
		// and a minute old by server time. That is worth 2 points, so energy goes from 10 to 12.
		server.clockAhead = 2 * UI_MainMenu.PHYSICAL_CD * MIN;
		start();
		Player p = GameNetData.getMySelf();
		long then = System.currentTimeMillis() - MIN;
		p.setEnergy(10);
		p.setEnergyTime(then);
		await(() -> p.getEnergy() == 12); // once the login reply has brought the server clock
		// Once a reply brings the server clock back in line, the same one-minute-old timestamp is
		// worth nothing: energy stays at 12 and the timestamp is kept.
		server.clockAhead = 0;
		tap("Interface_mail"); // any reply brings the server clock
		await(() -> top().equals("UI_Email"));
		Host.back();
		p.setEnergyTime(then);
		Host.frames(1);
		assertEquals(12, p.getEnergy());
		assertEquals(then, p.getEnergyTime());
		// At full energy, an old timestamp is also left as it is.
		p.setEnergyTime(then - 100 * MIN);
		p.setEnergy(p.getMaxEnergy());
		Host.frames(1);
		assertEquals(then - 100 * MIN, p.getEnergyTime());
	}

	@Test
	public void j13_noticesScrollInFromTheRightAndAreFetchedAgain() throws Exception {
		start();
		await(() -> UI_MainMenu.labGongGao.getText().length() > 0);
		// Twenty spaces separate the notices and also follow the last one.
		String gap = "                    ";
		assertEquals(String.join(gap, GameNetData.gongGaoList) + gap, UI_MainMenu.labGongGao.getText());
		assertEquals(960, UI_MainMenu.labGongGao.getX(), 0.01f);
		Host.frames(3);
		// Starting from 960, the label moves 6 px in 3 frames, which is 2 px per frame.
		assertEquals(954, UI_MainMenu.labGongGao.getX(), 0.01f);
		synchronized (server) {
			server.notices.add("Pumpkin week");
		}
		// Placing the label just past its own width off the left edge ends a pass; gongGaoTime is
		// then 1, and the refetch brings in the added notice.
		UI_MainMenu.gongGao_x = -UI_MainMenu.labGongGao.getWidth() - 1;
		Host.frames(1);
		assertEquals(1, UI_MainMenu.gongGaoTime);
		await(() -> UI_MainMenu.labGongGao.getText().contains("Pumpkin week"));
		// The new text restarts at 960, and the 3 px tolerance allows for a frame of movement
		// during await.
		assertEquals(960, UI_MainMenu.labGongGao.getX(), 3.01f);
		assertTrue(lastRequest().contains("\"cmd\":10"));
		int asked = server.received.size();
		// A second pass within ten minutes of the last fetch sends no request; moving gongGaoTime
		// back more than ten minutes makes the next frame send one.
		UI_MainMenu.gongGao_x = -UI_MainMenu.labGongGao.getWidth() - 1;
		Host.frames(3);
		assertEquals(asked, server.received.size());
		UI_MainMenu.gongGaoTime = System.currentTimeMillis() - 10 * MIN - 1;
		Host.frames(1);
		await(() -> server.received.size() == asked + 1);
		synchronized (server) {
			server.notices.remove("Pumpkin week");
		}
	}

	@Test
	public void j14_tapIconSlidesTheBottomBarAndDotsShowWhatIsWaiting() throws Exception {
		start();
		Component card = c("Interface2_card");
		// The card button sits 800 px left of 448 while the bar is closed. One tap moves it to 448
		// - 600, and six frames bring it to 448.
		assertEquals(448 - 800, card.getX(), 0.01f);
		assertFalse(UI_MainMenu.setHint.isVisible());
		tapIcon();
		assertEquals(448 - 600, card.getX(), 0.01f);
		Host.frames(6);
		assertEquals(448, card.getX(), 0.01f);
		assertEquals("use_on", UI_MainMenu.spinetapName);
		// With one daily task and signTime 0, hint entries 3 and 4 become 1 and setHint shows.
		task done = new task();
		GameNetData.dailyTaskArrayList = new ArrayList<task>(Arrays.asList(done));
		data().signTime = 0;
		Host.frames(1);
		assertEquals("[0, 0, 0, 1, 1]", Arrays.toString(GameNetData.isHintList));
		assertTrue(UI_MainMenu.setHint.isVisible());
		// A tap in the middle of the screen closes the bar within 8 frames.
		Host.tap(480, 320);
		Host.frames(8);
		assertEquals(448 - 800, card.getX(), 0.01f);
		assertEquals("use_off", UI_MainMenu.spinetapName);
		GameNetData.dailyTaskArrayList = null;
		data().signTime = System.currentTimeMillis();
	}

	@Test
	public void cardDotComesFromChipsOrEquipmentInTheBag() throws Exception {
		start();
		Card owned = new Card(1);
		owned.setLevel(5);
		owned.setEquip(new int[] { 0, 1 });
		owned.canEquipID = new int[] { 3, 4 };
		GameNetData.cardArrayList = new ArrayList<Card>(Arrays.asList(owned));
		data().bag.put("4_4", 1); // fits a full slot
		data().bag.put("5_3", 2); // one material short
		data().bag.put("7_701", 9); // one chip short
		// None of the three bag entries is enough at level 5, so two frames leave card hint entry
		// 1 at 0.
		Host.frames(2);
		assertEquals(0, GameNetData.isHintList[1]);
		data().bag.put("5_3", 3); // below the equipment's level
		Host.frames(1);
		assertEquals(0, GameNetData.isHintList[1]);
		// Raising the card to level 6, with 3 of 5_3 in the bag, turns hint entry 1 on.
		owned.setLevel(6);
		Host.frames(1);
		assertEquals(1, GameNetData.isHintList[1]);
		// The bag is emptied and the hint is reset, so only the ten 7_702 chips can turn it on
		// again.
		data().bag.clear();
		GameNetData.isHintList[1] = 0;
		data().bag.put("7_702", 10);
		Host.frames(1);
		assertEquals(1, GameNetData.isHintList[1]);
		data().bag.clear();
		GameNetData.cardArrayList = null;
	}

	@Test
	public void j15_eachButtonOpensItsScreenAndBackReturns() throws Exception {
		// These flags are turned on so Interface_tushang, Interface_weixin and Interface_yuekan
		// can be tapped below.
		Config.isTuShang = Config.weixin = Config.yuekan = true;
		GameNetData.firstTimes = 0;
		start();
		// Each entry is a button name and the screen it must open; back must then return to the
		// menu.
		String[] opens = { "Interface_playerhead UI_Personal", "Interface_chongzhi UI_shop_new", "Interface_friend UI_rank",
				"Interface_butgift UI_gift", "Interface_butyueka UI_gitSpecial", "Interface_huodong UI_Activity2",
				"Interface_kefu UI_customService", "Interface_vip3 UI_vip", "Interface_zhuyawen UI_gift_zhuyawen",
				"Interface_tushang UI_daily4", "Interface_weixin UI_weixin_share", "Interface_yuekan UI_getCodeReward",
				"Interface3_plus1 UI_shop_new", "Interface3_plus2 UI_ChangeGold", "Interface3_plus3 UI_buyTili", "shop UI_shop_new",
				"farm UI_Farm", "flashcard UI_ChoukaNew", "Interface_mail UI_Email", "Interface2_hecheng UI_Mixing",
				"Interface2_achieve UI_Achievement", "Interface2_friend UI_FriendList", "Interface2_mission UI_Task",
				"Interface2_bag UI_Package", "Interface2_card UI_CardStrength", "Interface_qiandao UI_daily2", "Interface2_pet UI_PetMain" };
		for (String o : opens) {
			String[] e = o.split(" ");
			// Bottom-bar buttons and the sign-in button are reached by letting the bar settle,
			// tapping the icon and waiting 8 frames for the bar to slide open.
			if (e[0].startsWith("Interface2") || e[0].equals("Interface_qiandao")) {
				Host.frames(8);
				tapIcon();
				Host.frames(8);
			}
			tap(e[0]);
			await(() -> top().equals(e[1]));
			Host.back();
			assertEquals(o, "UI_MainMenu", top());
		}
		await(() -> lastRequest().contains("sendFood"));
		int shown = PlatformServices.rankShown;
		// The rank button raises PlatformServices.rankShown by 1 and leaves the menu on top, so
		// back then opens UI_quit.
		tap("Interface_rank");
		assertEquals(shown + 1, PlatformServices.rankShown);
		Host.back();
		assertEquals("UI_quit", top());
	}

	@Test
	public void lockedOrUsedUpButtonsSayWhyAndTheQuitDialogAnswers() throws Exception {
		// With tutorials 34 and 71 open, farm and pet taps show a UI_Message text rather than
		// their screens.
		start(34, 71);
		tap("farm");
		assertEquals("The farm is not open yet.", ((UI_Message) Host.top()).text);
		Host.tap(10, 10);
		tapIcon();
		Host.frames(8);
		tap("Interface2_pet");
		assertEquals("Pets are not open yet.", ((UI_Message) Host.top()).text);
		Host.tap(10, 10);
		set(GameNetData.class, data(), "buyTiliTimes", 2);
		// With buyTiliTimes at 2, plus3 opens UI_noEnoughTiliTimes instead of UI_buyTili.
		Host.frames(8);
		tap("Interface3_plus3");
		assertEquals("UI_noEnoughTiliTimes", top());
		Host.back();
		GameNetData.mailArrayList = new ArrayList<String>();
		tap("Interface_mail");
		assertEquals("UI_Email", top());
		Host.back();
		set(GameNetData.class, data(), "buyTiliTimes", 0);
		Host.back();
		UI_quit quit = (UI_quit) Host.top();
		// Button 1 of the quit dialog returns to the menu, and button 0 finishes the activity.
		Rectangle no = quit.button(1), yes = quit.button(0);
		Host.tap(no.x + 1, no.y + 1);
		assertEquals("UI_MainMenu", top());
		Host.back();
		Host.tap(yes.x + 1, yes.y + 1);
		assertTrue(Host.activity.isFinishing());
	}

	@Test
	public void j16_stageButtonOpensStageSelectOnTheReplyOrAtOnce() throws Exception {
		start();
		await(() -> !UI_DaXuanGuan.reqestNormalStage && !UI_DaXuanGuan.reqestHardStage);
		// Setting the normal flag again makes the stage button send {"cmd":16} and open
		// UI_DaXuanGuan only after the reply clears the flag.
		UI_DaXuanGuan.reqestNormalStage = true;
		int asked = server.received.size();
		tap("ChuangGuan");
		await(() -> top().equals("UI_DaXuanGuan"));
		assertTrue(server.received.toString(), server.received.subList(asked, server.received.size()).contains("{\"cmd\":16}"));
		assertFalse(UI_DaXuanGuan.reqestNormalStage);
		// In a fresh menu with the flag false, the same tap opens stage select at once, with no
		// await.
		GameManager.ChangeModule(new UI_MainMenu());
		Host.frames(2);
		tap("ChuangGuan");
		assertEquals("UI_DaXuanGuan", top());
	}

	@Test
	public void j17_drawBuildingAnimatesWhileADrawIsFree() throws Exception {
		start();
		long now = System.currentTimeMillis();
		set(GameNetData.class, data(), "cardGoldTime", 0L);
		set(GameNetData.class, data(), "cardDiamondTime", now);
		set(GameNetData.class, data(), "choukaTimes", 0);
		// A gold draw time of 0, with a diamond draw just used, gives choukaForFree 1 and the std2
		// animation.
		Host.frames(1);
		assertEquals(1, UI_MainMenu.choukaForFree());
		assertEquals(SpineDef.UI_Zjm_Ck_std2, action("choukaSpine"));
		set(GameNetData.class, data(), "cardGoldTime", now - UI_MainMenu.gold_cd * MIN + 5000);
		// A gold draw time five seconds short of gold_cd minutes ago makes no draw free, which
		// gives 0 and std1.
		Host.frames(1);
		assertEquals(0, UI_MainMenu.choukaForFree());
		assertEquals(SpineDef.UI_Zjm_Ck_std1, action("choukaSpine"));
	}

	@Test
	public void freeDrawPrefersGoldWhileFreeGoldDrawsRemain() throws Exception {
		start();
		long day = 24 * 60 * MIN;
		set(GameNetData.class, data(), "cardGoldTime", 0L);
		set(GameNetData.class, data(), "cardDiamondTime", System.currentTimeMillis() - day - 1000);
		// The free gold draw gives 1. Once choukaTimes reaches freeCardCount, the due diamond draw
		// gives 2, and a diamond draw one minute short of a day old gives 0.
		assertEquals(1, UI_MainMenu.choukaForFree());
		set(GameNetData.class, data(), "choukaTimes", UI_MainMenu.freeCardCount);
		assertEquals(2, UI_MainMenu.choukaForFree());
		set(GameNetData.class, data(), "cardDiamondTime", System.currentTimeMillis() - day + 60000);
		assertEquals(0, UI_MainMenu.choukaForFree());
		set(GameNetData.class, data(), "choukaTimes", 0);
	}

	/**
	 * A platform whose getPaltForm returns 2, used by the video ad test.
	 */
	static Platform ios() {
		return new AndroidPlatForm() {
			@Override
			public int getPaltForm() {
				return 2;
			}
		};
	}

	@Test
	public void j18_videoAdPaysDiamondsAndCountsPlaysPerDay() throws Exception {
		Platform.platform = ios();
		// TodyTime 0 and a failed stage 3 let the test see both reset by the same-day check after
		// the first ad.
		GameNetData.TodyTime = 0;
		GameNetData.adShow = true;
		GameNetData.failStageNormal.add(3);
		start();
		PlatformServices.adWatched = true;
		int gem = GameNetData.getMySelf().getGem();
		tap("Interface_movie");
		// A watched ad pays 20 gems after an adDiamond request and counts one play.
		await(() -> GameNetData.getMySelf().getGem() == gem + 20);
		assertTrue(lastRequest().contains("adDiamond"));
		assertEquals(1, GameNetData.adCount);
		assertTrue(UI_Farm.checkSameDay() && GameNetData.failStageNormal.isEmpty());
		// With adWatched false, taps two to five still count plays but send no requests; the fifth
		// tap hides the button and clears adShow.
		PlatformServices.adWatched = false;
		int asked = server.received.size();
		for (int i = 2; i <= 5; i++) {
			assertTrue(c("Interface_movie").isVisible());
			tap("Interface_movie");
		}
		assertEquals(5, GameNetData.adCount);
		assertFalse(GameNetData.adShow || c("Interface_movie").isVisible());
		assertEquals(asked, server.received.size());
		GameNetData.adShow = true;
	}

	@Test
	public void j19_signInThenNoticesPopUpOnEntry() throws Exception {
		// reset is called without start, so sign-in can be made due a day back and notices set to
		// show before the host starts.
		reset();
		GameNetData.showSign = true;
		GameNetData.neverShowGongGao = false;
		data().signTime = System.currentTimeMillis() - 24 * 60 * MIN;
		data().showGonGao = true;
		Host.start();
		Host.frames(1);
		assertEquals("UI_daily2", top());
		assertFalse(UI_daily2.checkisGet());
		await(() -> !GameNetData.gongGaoList.isEmpty());
		// With config_en off, leaving the sign-in screen shows Interface_zhuyawen, and UI_daily4
		// opens after 5 frames; once that is closed, 10 frames pass with the menu on top.
		Config.config_en = false;
		Host.back();
		assertTrue(c("Interface_zhuyawen").isVisible());
		Host.frames(5);
		assertEquals("UI_daily4", top());
		Host.back();
		Host.frames(10);
		assertEquals("UI_MainMenu", top());
	}

	@Test
	public void entryPopupsWaitForTutorialsAndTheRightPlatform() throws Exception {
		// With tutorial 3 open, neither the due sign-in nor the notices appear within 8 frames,
		// yet showGonGao is cleared.
		reset(3);
		GameNetData.showSign = true;
		data().signTime = 0;
		data().showGonGao = true;
		Config.config_en = false;
		Host.start();
		Host.frames(8);
		assertEquals("UI_MainMenu", top());
		assertFalse(data().showGonGao);
		data().signTime = System.currentTimeMillis();
		// A platform whose getUIConfig returns 1; up to 40 fresh menus of 2 frames each are tried
		// until one opens UI_gitSpecial.
		Platform.platform = new AndroidPlatForm() {
			@Override
			public int getUIConfig() {
				return 1;
			}
		};
		for (int i = 0; i < 40 && top().equals("UI_MainMenu"); i++) {
			GameManager.ChangeModule(new UI_MainMenu());
			Host.frames(2);
		}
		assertEquals("UI_gitSpecial", top());
	}

	@Test
	public void j20_firstTutorialsLeadToTheDrawAndTheStages() throws Exception {
		// With tutorials 3 and 7 open, the stage button does nothing until flashcard completes
		// tutorial 3. The shop tap then stays on the menu, and the stage button completes tutorial
		// 7.
		start(3, 7);
		Host.frames(1);
		tap("ChuangGuan");
		assertEquals("UI_MainMenu", top());
		tap("flashcard");
		assertEquals("UI_ChoukaNew", top());
		assertTrue(teachData.TDRECORD[3]);
		Host.back();
		tap("shop");
		assertEquals("UI_MainMenu", top());
		tap("ChuangGuan");
		await(() -> top().equals("UI_DaXuanGuan"));
		assertTrue(teachData.TDRECORD[7] && teachData.isTeachEnd());
	}

	@Test
	public void laterTutorialsWaitTenFramesAndForTheFifthStage() throws Exception {
		start(33, 36);
		tap("shop");
		assertFalse(teachData.TDRECORD[33]); // too early: an ordinary shop visit
		Host.back();
		// After 10 frames, the same tap opens the shop and completes tutorial 33; 12 frames later,
		// farm completes 36.
		Host.frames(10);
		tap("shop");
		assertEquals("UI_shop_new", top());
		assertTrue(teachData.TDRECORD[33]);
		Host.back();
		Host.frames(12);
		tap("farm");
		assertEquals("UI_Farm", top());
		assertTrue(teachData.TDRECORD[36]);
		Host.back();
		// Tutorial 54 is reopened, yet isTeachEnd still reports true while the fifth normal stage
		// is missing.
		teachData.TDRECORD[54] = false;
		Host.frames(12);
		assertTrue(teachData.isTeachEnd());
		synchronized (server) {
			// Server stars for stage 5 bring the normal max stage to 5 once a new menu requests
			// stage data; the mail tap then completes 54 and sends {"cmd":11}.
			server.stars.put(5, new int[] { 3, 0 });
		}
		UI_DaXuanGuan.reqestNormalStage = true;
		GameManager.ChangeModule(new UI_MainMenu());
		await(() -> GameNetData.getNormalMaxStage() == 5);
		Host.frames(12);
		tap("Interface_mail");
		await(() -> top().equals("UI_Email"));
		assertTrue(teachData.TDRECORD[54]);
		assertTrue(lastRequest().contains("\"cmd\":11"));
		synchronized (server) {
			server.stars.remove(5);
		}
		GameNetData.allStageData.remove(5);
	}

	@Test
	public void signInAndBagAreSavedForTheNextStart() throws Exception {
		start();
		// signTime 0 makes sign-in available, and the bag gets 4 of 7_701 before sign-in through
		// the opened bottom bar.
		data().signTime = 0;
		data().bag.put("7_701", 4);
		tapIcon();
		Host.frames(8);
		tap("Interface_qiandao");
		set(GameNetData.class, null, "instance", null); // a new process reads the saved state
		assertFalse(UI_daily2.checkisGet());
		assertEquals(4, UI_Package.getItemUseCount(7, 701));
		data().bag.clear();
	}

	@Test
	public void cardTutorialEndsWhenTheCardScreenIsLeft() throws Exception {
		// Only tutorial 28 is open; stars on stages 1 to 3 and a fresh stage request let it start
		// once stage select is up.
		start(28);
		await(() -> !UI_DaXuanGuan.reqestNormalStage && !UI_DaXuanGuan.reqestHardStage);
		synchronized (server) {
			for (int i = 1; i <= 3; i++) {
				server.stars.put(i, new int[] { 1, 0 });
			}
		}
		UI_DaXuanGuan.reqestNormalStage = true;
		tap("ChuangGuan");
		await(() -> top().equals("UI_DaXuanGuan") && teachData.isNowTeach());
		Component card = UI_MainMenu.bottom_ui.getComponent("Interface2_card");
		// Tapping one unit inside the card button's corner opens UI_CardStrength, and leaving that
		// screen ends tutorial 28.
		Host.tap(card.getX() + 1, card.getY() + 1);
		assertEquals("UI_CardStrength", top());
		Host.back();
		assertTrue(teachData.TDRECORD[28] && teachData.isTeachEnd());
		// Server stars and local stage data are cleared for later tests.
		synchronized (server) {
			server.stars.clear();
		}
		GameNetData.allStageData.clear();
	}
}
