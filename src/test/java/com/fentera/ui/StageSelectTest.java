/*
 * Drives the stage map through the Robolectric host as a player would. open() fills the GameServer
 * with won stages and starts the app. It then raises the team level and taps the menu's stage
 * building. Tests tap icons and buttons, pan and fling, and then check the top module, the icon
 * text from shows(), and GameNetData or GameFight fields read by reflection. Game state sits in
 * statics, so reset() restores tutorials, stage flags and server data before each test, and
 * tutorial() calls it again to run several steps in one test.
 */
package com.fentera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentera.Config;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.Teaching.teachData;
import com.fentera.data.GameNetData;
import com.fentera.fight.GameFight;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.host.Host;
import com.fentera.net.danji.DanjiData;
import com.fentera.standin.GameServer;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The stage map (UI_DaXuanGuan) opened from the main menu's stage button. */
@RunWith(RobolectricTestRunner.class)
public class StageSelectTest {
	/** Vegetable 10 with 4 stars: no lianou. */
	static final String[] FOUR_STARS = { "", "", "", "", "", "", "", "4" };
	GameServer server;
	UI_DaXuanGuan dx;

	/**
	 * Finds a field by name in the object's class and then each superclass, so the nearest
	 * declaration wins; given a Class it searches that class itself, which suits static fields. A
	 * name found nowhere throws NoSuchFieldException.
	 */
	static Object get(Object o, String name) throws Exception {
		for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f.get(o);
				}
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Statics live on between tests: back to a player with every tutorial done and no rewards pending. */
	@Before
	public void reset() throws Exception {
		// Marks every tutorial done, then clears the tutorial's id, rect and btn by reflection, so
		// no step carries over from the previous test.
		Arrays.fill(teachData.TDRECORD, true);
		Field id = teachData.class.getDeclaredField("id");
		id.setAccessible(true);
		id.set(null, -1);
		for (String n : new String[] { "rect", "btn" }) {
			id = teachData.class.getDeclaredField(n);
			id.setAccessible(true);
			id.set(null, null);
		}
		// -1 means no last stage, no pending stage and no replay;
		// replayAndPendingStageEntriesOpenOnTheMap sets the last two to open fights.
		UI_DaXuanGuan.lastNormalStage = UI_DaXuanGuan.lastHardStage = UI_DaXuanGuan.needInterStageID = UI_Victory.replayID = -1;
		UI_DaXuanGuan.haveotherModule = GameNetData.isHardModel = Config.showFriendsRank = false;
		GameNetData.allStageData.clear();
		GameNetData.ouyuStage.clear();
		GameNetData.ADRankArrayList.clear();
		GameNetData.taskArrayList = GameNetData.dailyTaskArrayList = null;
		GameNetData.showSign = false;
		// The nianshou test lowers this to 0; every other test starts from 1.
		GameNetData.nianShouNext = 1;
		GameNetData.lianOuEndTime = GameNetData.unlockStage = GameNetData.firstTimes = 0;
		DanjiData.userData.veg.clear();
		server = GameServer.start();
		// Cleared after start, so each test begins with no stage won and no award battle; open()
		// and the tests fill in what they need.
		server.stars.clear();
		server.awardState = 0;
	}

	@After
	public void restore() {
		server.stars.clear();
		GameNetData.allStageData.clear();
		// open() raised the level to 12; this puts it back to 1.
		GameNetData.getMySelf().setLevel(1);
		Config.showFriendsRank = GameNetData.isHardModel = false;
	}

	/** Stages 1..cleared won (stars i%3+1), team open up to max; the player taps the menu's stage building. */
	UI_DaXuanGuan open(int cleared, int max) throws Exception {
		for (int i = 1; i <= cleared; i++) {
			// Worked stars: stage 1 gets 1 % 3 + 1 = 2, stage 2 gets 3 and stage 3 gets 1, which
			// shows() reports as its last number.
			server.stars.put(i, new int[] { i % 3 + 1, 0 });
		}
		server.maxAdvId = max;
		// Both request flags are false while Host.start runs and true before the tap, so only the
		// map opened by the tap sees them set.
		UI_DaXuanGuan.reqestNormalStage = UI_DaXuanGuan.reqestHardStage = false;
		Host.start();
		// Set true before the map opens; petCartoonPastStageFourClosesForGoodAndIsKept sets it
		// false afterwards, which brings up UI_MOVIE.
		GameNetData.petCartoon = true;
		// Level 12 is what the challenge button needs, as j26 checks with 11 and 12.
		GameNetData.getMySelf().setLevel(12);
		UI_DaXuanGuan.reqestNormalStage = UI_DaXuanGuan.reqestHardStage = true;
		// Index 3 of the main menu's button list is taken as the stage building.
		tap(((ArrayList<Component>) get(Host.top(), "btnList")).get(3));
		until(() -> Host.top() instanceof UI_DaXuanGuan);
		dx = (UI_DaXuanGuan) Host.top();
		// One more frame before any test reads icons or worldX and worldY.
		Host.frames(1);
		return dx;
	}

	static void until(BooleanSupplier c) throws Exception {
		// Polls at most 300 times, each poll a frame plus a 5 ms sleep so work on other threads
		// can finish. The final assert makes a condition that never holds fail the test instead of
		// hanging it.
		for (int i = 0; i < 300 && !c.getAsBoolean(); i++) {
			Host.frames(1);
			Thread.sleep(5);
		}
		assertTrue(c.getAsBoolean());
	}

	static void tap(Component c) {
		// Taps the component's centre, x plus half the width and y plus half the height, in the
		// game coordinates Host.tap takes.
		Host.tap(c.getX() + c.getWidth() / 2, c.getY() + c.getHeight() / 2);
	}

	Component btn(String name) throws Exception {
		// Looks up a named child of the map's private ui root.
		return ((Component) get(dx, "ui")).getComponent(name);
	}

	WorldmapiconActor icon(int stage) {
		// Linear search; with no icon for the stage it returns null, and callers then stop with a
		// NullPointerException.
		for (Object a : dx.worldMapIconList) {
			if (((WorldmapiconActor) a).getStageId() == stage) {
				return (WorldmapiconActor) a;
			}
		}
		return null;
	}

	/** What the icon shows: its picture, number and stars. */
	String shows(int stage) throws Exception {
		WorldmapiconActor a = icon(stage);
		// Example: "wm_boss 1.0 2" is picture wm_boss, number 1.0 and 2 stars.
		return a.getAr().name + " " + get(a, "big") + "." + get(a, "small") + " " + get(a, "stars");
	}

	/** Drags the map (as GameManager hands the gesture on) until the icon is mid-screen, then taps it. */
	void tapStage(int stage) {
		WorldmapiconActor a = icon(stage);
		// The icon's y on screen: its map y scaled by zoom, minus the map scroll.
		float y = a.getY() * a.zoom - dx.worldY;
		// Outside 100..500 on the 640-high screen, the map is first dragged between screen centre
		// (480, 320) and the icon's screen y; one frame lets the scroll apply.
		if (y < 100 || y > 500) {
			dx.touchDown(480, 320, 0, 0);
			dx.pan(480, y, 0, 0);
			dx.panStop(480, y, 0, 0);
			Host.frames(1);
		}
		float w = a.getAr().getRegionWidth() * a.zoom;
		// Taps the icon's middle in screen space; w, the scaled region width, serves for both
		// offsets.
		Host.tap(a.getX() * a.zoom - dx.worldX + w / 2, a.getY() * a.zoom - dx.worldY + w / 2);
	}

	static boolean shown(Class<?> c) {
		// Checks the whole module stack, not only the top, so a screen under an overlay still
		// counts.
		for (Module m : GameManager.getGameManager().getModules()) {
			if (c.isInstance(m)) {
				return true;
			}
		}
		return false;
	}

	static Object fight(String field) throws Exception {
		// The stage id comes from GameNetData; any other name is a GameFight instance field read
		// by reflection.
		return field.equals("stage") ? GameNetData.getInstance().getStageID() : get(GameFight.getInstance(), field);
	}

	@Test
	public void j21MapNumbersStagesShowsStarsOpensUpToTheCurrentOneAndCentresOnIt() throws Exception {
		open(12, 13);
		// Stars follow open(): stage 1 has 2, stage 2 has 3 and stage 7 has 2. Stage 13, one past
		// the 12 won, is current and 14 is closed.
		assertEquals("wm_boss 1.0 2", shows(1));
		assertEquals("wm_open 1.1 3", shows(2));
		assertEquals("wm_boss 2.0 2", shows(7));
		assertEquals("wm_current 3.0 0", shows(13));
		assertEquals("wm_closed 3.1 0", shows(14));
		// The expected scroll is written as a map y less 320, which is half the 640 screen height.
		assertEquals(1780 - 320, dx.worldY, 0);
		assertEquals(UI_DaXuanGuan.MaxMoveWidth, dx.worldX, 0);
		tapStage(12);
		until(() -> Host.top() instanceof UI_FightPrepare);
		Host.back();
		until(() -> Host.top() instanceof UI_DaXuanGuan);
		dx = (UI_DaXuanGuan) Host.top();
		// After Back from stage 12 the expected scroll is 1640 - 320, which is 140 below the 1780
		// - 320 of the first opening.
		assertEquals(1640 - 320, dx.worldY, 0);
		tap(btn("fight_model_Button_difficultoff"));
		Host.frames(1);
		assertTrue(GameNetData.isHardModel);
		// In hard mode the normal wins carry no stars; stage 7, the second boss, is current and
		// the other stages shown are closed.
		assertEquals("wm_boss 1.0 0", shows(1));
		assertEquals("wm_closed 1.1 0", shows(2));
		assertEquals("wm_current 2.0 0", shows(7));
		assertEquals("wm_closed 3.0 0", shows(13));
	}

	@Test
	public void j22PanAndFlingScrollWithinTheMapAndNowBringsBackTheCurrentStage() throws Exception {
		open(12, 13);
		assertFalse(btn("fight_model_Button_now").isVisible());
		// Actions 0 and 2 are DOWN and MOVE; dragging 100 down in game y moves worldY from 1780 -
		// 320 = 1460 to 1560.
		Host.touch(0, 600, 300);
		Host.touch(2, 600, 250);
		Host.touch(2, 600, 200);
		assertEquals(1560, dx.worldY, 0);
		// Ending the pan away from the current stage shows the now button and the down arrow.
		dx.panStop(600, 440, 0, 0);
		assertTrue(btn("fight_model_Button_now").isVisible() && btn("fight_model_picdown").isVisible());
		// A fling of -4000 gives 1460 after one frame and 1370 after the next, steps of 100 and
		// then 90.
		dx.fling(0, -4000, 0);
		Host.frames(1);
		assertEquals(1460, dx.worldY, 0.01);
		Host.frames(1);
		assertEquals(1370, dx.worldY, 0.01);
		// Flings far past either end stop at 0 and at MaxMoveHeight, which equals 3460 - 320.
		dx.fling(0, -80000, 0);
		Host.frames(1);
		assertEquals(0, dx.worldY, 0);
		dx.fling(0, 80000, 0);
		Host.frames(80);
		assertEquals(UI_DaXuanGuan.MaxMoveHeight, dx.worldY, 0);
		assertEquals(3460 - 320, UI_DaXuanGuan.MaxMoveHeight, 0);
		dx.panStop(0, 0, 0, 0);
		assertTrue(btn("fight_model_picdown").isVisible());
		// now scrolls straight back to 1460 and hides itself and the up arrow.
		tap(btn("fight_model_Button_now"));
		assertEquals(1460, dx.worldY, 0);
		assertFalse(btn("fight_model_Button_now").isVisible() || btn("fight_model_picup").isVisible());
	}

	@Test
	public void j23ClosedStageTellsTheTeamLevelAndAnOpenOneGoesThroughPreparationToTheFight() throws Exception {
		open(5, 6);
		// With 5 won and the team open to 6, stage 7 is closed and shows the level needed; the tap
		// at (10, 10) closes the message.
		tapStage(7);
		until(() -> Host.top() instanceof UI_Message);
		assertEquals("Reach team level 5 to open this stage.", ((UI_Message) Host.top()).text());
		Host.tap(10, 10);
		Host.frames(1);
		tapStage(5);
		until(() -> Host.top() instanceof UI_FightPrepare);
		assertEquals(5, UI_DaXuanGuan.lastNormalStage);
		// A tap at screen centre (480, 320) on preparation starts the fight, a normal one of
		// gameType 1.
		Host.tap(480, 320);
		until(() -> Host.top() instanceof GameFight);
		assertEquals(5, fight("stage"));
		assertEquals(1, fight("gameType"));
	}

	@Test
	public void rewardStageAsksTheServerForTheAwardBattleAndStartsIt() throws Exception {
		// awardState 1 makes stage 1 a reward stage. Tapping it goes straight to a fight on stage
		// 4001, gameType 5, whose battle key equals server.battles.
		server.awardState = 1;
		open(0, 1);
		assertEquals("wm_reward 1.0 0", shows(1));
		tapStage(1);
		until(() -> Host.top() instanceof GameFight);
		assertEquals(4001, fight("stage"));
		assertEquals(5, fight("gameType"));
		assertEquals(server.battles, fight("battleKey"));
	}

	@Test
	public void lianouStageFightsOnceAndOnlyBelowFourStars() throws Exception {
		open(6, 7);
		tapStage(6);
		until(() -> Host.top() instanceof GameFight);
		assertEquals(6, fight("stage"));
		assertEquals(6, fight("gameType"));
		// Each pass turns stage 6 back into a normal stage by one route. The first pass uses
		// ouyuStage; the second clears it and gives vegetable 10 four stars. Either way the tap
		// reaches preparation instead of the lianou fight.
		GameNetData.ouyuStage.add(6);
		for (int i = 0; i < 2; i++) {
			Host.back();
			until(() -> Host.top() instanceof UI_DaXuanGuan);
			dx = (UI_DaXuanGuan) Host.top();
			Host.frames(1);
			tapStage(6);
			until(() -> Host.top() instanceof UI_FightPrepare);
			GameNetData.ouyuStage.clear();
			DanjiData.userData.veg.put("10", FOUR_STARS);
		}
	}

	@Test
	public void nianshouStagePreparesTheNianshouFightAndSpacesTheNextOne() throws Exception {
		// 0 brings a nianshou stage onto the map; after the fight starts, the next one is set
		// between 6 and 10.
		GameNetData.nianShouNext = 0;
		DanjiData.userData.veg.put("10", FOUR_STARS);
		open(12, 13);
		int stage = dx.nianShouIndex;
		assertTrue(stage >= 1 && stage <= 13 && (Boolean) get(icon(stage), "nianShou"));
		tapStage(stage);
		until(() -> Host.top() instanceof UI_FightPrepare);
		Host.tap(480, 320);
		until(() -> Host.top() instanceof GameFight);
		assertEquals(1009, fight("stage"));
		assertEquals(7, fight("gameType"));
		assertTrue(GameNetData.nianShouNext >= 6 && GameNetData.nianShouNext <= 10);
	}

	@Test
	public void typeFourStageStartsStraightAndHardModeOpensOnlyBossStages() throws Exception {
		open(12, 13);
		// Stage 4 skips preparation.
		tapStage(4);
		until(() -> Host.top() instanceof GameFight);
		assertEquals(4, fight("stage"));
		Host.back();
		until(() -> Host.top() instanceof UI_DaXuanGuan);
		dx = (UI_DaXuanGuan) Host.top();
		Host.frames(1);
		tap(btn("fight_model_Button_difficultoff"));
		// In hard mode a non-boss stage does nothing: no screen opens and lastHardStage stays -1.
		tapStage(2);
		Host.frames(2);
		assertTrue(Host.top() == dx && UI_DaXuanGuan.lastHardStage == -1);
		// Counts the messages already received, so the wait below passes only on a cmd 15 sent
		// after the tap on boss stage 1.
		int asked = server.received.size();
		tapStage(1);
		until(() -> Host.top() instanceof UI_FightPrepare);
		assertEquals(1, UI_FightPrepare.stageId);
		until(() -> server.received.lastIndexOf("{\"cmd\":15}") >= asked);
	}

	@Test
	public void friendsRankLockKeepsAStageClosedUntilUnlockedThenTheMapPlaysTheUnlock() throws Exception {
		Config.showFriendsRank = true;
		open(6, 7);
		// With showFriendsRank on, stage 7 is open by team level but first brings up
		// UI_unlockMapIcon. After the tap, unlockStage is 7, the icon has a running unlock time,
		// and a second tap reaches preparation.
		tapStage(7);
		until(() -> Host.top() instanceof UI_unlockMapIcon);
		Host.tap(480, 320);
		until(() -> Host.top() instanceof UI_DaXuanGuan);
		dx = (UI_DaXuanGuan) Host.top();
		Host.frames(1);
		assertEquals(7, GameNetData.unlockStage);
		assertTrue((Integer) get(icon(7), "unlockTime") > 0);
		tapStage(7);
		until(() -> Host.top() instanceof UI_FightPrepare);
	}

	@Test
	public void petCartoonPastStageFourClosesForGoodAndIsKept() throws Exception {
		open(5, 6);
		// With 5 won, clearing petCartoon brings up UI_MOVIE; Back sets the flag again and saves
		// it under petCartoon in the GameNetData preferences.
		GameNetData.petCartoon = false;
		until(() -> Host.top() instanceof UI_MOVIE);
		Host.back();
		Host.frames(2);
		assertTrue(Host.top() == dx && GameNetData.petCartoon);
		assertTrue(com.badlogic.gdx.Gdx.app.getPreferences("GameNetData").getBoolean("petCartoon"));
	}

	@Test
	public void j24FreeDrawPromptRunsAloneThenTheTaskPromptFiveSecondsLater() throws Exception {
		open(12, 13);
		GameNetData g = GameNetData.getInstance();
		Field gold = GameNetData.class.getDeclaredField("cardGoldTime"), dia = GameNetData.class.getDeclaredField("cardDiamondTime");
		gold.setAccessible(true);
		dia.setAccessible(true);
		// A gold draw time of 0 makes a free draw available, and a task with current equal to max
		// is finished. Both prompts use the onion button.
		gold.set(g, 0L);
		task t = new task();
		t.current = t.max = 1;
		GameNetData.taskArrayList = new ArrayList<task>(Arrays.asList(t));
		GameNetData.dailyTaskArrayList = new ArrayList<task>();
		Component onion = btn("fight_model_Button_tanchu");
		Host.frames(3);
		assertEquals(-1, dx.step_ck);
		// Moving timeT 5000 ms earlier plays the five-second wait without sleeping.
		dx.timeT -= 5000;
		until(() -> onion.isVisible());
		assertEquals(1, dx.step_ck);
		assertEquals(-1, dx.step_ts);
		tap(onion);
		until(() -> Host.top() instanceof UI_ChoukaNew);
		assertFalse(onion.isVisible());
		Host.back();
		// Setting both draw times to now ends the free draw, so the task prompt can run; it too
		// waits until timeT moves 5000 ms.
		gold.set(g, System.currentTimeMillis());
		dia.set(g, System.currentTimeMillis());
		Host.frames(5);
		assertEquals(-1, dx.step_ts);
		dx.timeT -= 5000;
		until(() -> onion.isVisible());
		assertEquals(1, dx.step_ts);
		tap(onion);
		until(() -> Host.top() instanceof UI_Task);
	}

	@Test
	public void j25LianouCountdownShowsHoursMinutesSecondsUntilItEndsOrTheVegetableHasFourStars() throws Exception {
		open(12, 13);
		Component b = btn("fight_model_btlianou");
		assertFalse(b.isVisible());
		// 3725999 ms is 1 h 2 min 5.999 s, so the six digit labels read 010205 with the part
		// second dropped.
		GameNetData.lianOuEndTime = System.currentTimeMillis() + 3725999;
		Host.frames(1);
		String digits = "";
		for (String n : new String[] { "hour1B", "hour2B", "min1B", "min2B", "sec1B", "sec2B" }) {
			digits += ((CCLabelAtlas) btn("fight_model_btlianou_" + n)).getNumber();
		}
		assertEquals("010205", digits);
		assertTrue(b.isVisible());
		tap(b);
		until(() -> Host.top() instanceof UI_LianOu);
		Host.back();
		// Four stars on vegetable 10 hide the countdown.
		DanjiData.userData.veg.put("10", FOUR_STARS);
		Host.frames(1);
		assertFalse(b.isVisible());
	}

	@Test
	public void j26ButtonsOpenChallengeRankGiftsAndBackToTheMenu() throws Exception {
		open(12, 13);
		GameNetData.getMySelf().setLevel(11);
		Host.frames(1);
		assertFalse(btn("fight_model_Button_tz").isVisible());
		GameNetData.getMySelf().setLevel(12);
		Host.frames(1);
		tap(btn("fight_model_Button_tz"));
		until(() -> Host.top() instanceof UI_FightChallenge);
		Host.back();
		// The first tap on jjc only loads the rank list, two entries from the server, while the
		// map stays on top; the second tap opens UI_ranks.
		tap(btn("fight_model_Button_jjc"));
		until(() -> GameNetData.ADRankArrayList.size() == 2);
		assertTrue(Host.top() == dx);
		tap(btn("fight_model_Button_jjc"));
		until(() -> Host.top() instanceof UI_ranks);
		Host.back();
		tap(btn("fight_model_Button_changwan"));
		until(() -> Host.top() instanceof UI_gitSpecial);
		Host.back();
		// isHintList[1] = 1 brings out the pet button; the lambda wraps btn's checked exception,
		// which BooleanSupplier cannot throw.
		GameNetData.isHintList[1] = 1;
		until(() -> {
			try {
				return btn("fight_model_Button_pet").isVisible();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		tap(btn("fight_model_Button_pet"));
		until(() -> Host.top() instanceof UI_PetMain);
		// Opening pets sends sendFood as cmd 17 and sets firstTimes to 1.
		until(() -> server.received.contains("{\"cmd\":17,\"data\":{\"type\":\"sendFood\"}}"));
		assertEquals(1, GameNetData.firstTimes);
		Host.back();
		tap(btn(UIStr.json_xuanguan_back));
		until(() -> Host.top() instanceof UI_MainMenu);
	}

	@Test
	public void replayAndPendingStageEntriesOpenOnTheMap() throws Exception {
		// replayID 4 makes the map start a fight on stage 4 as it opens.
		UI_Victory.replayID = 4;
		open(5, 6);
		until(() -> Host.top() instanceof GameFight);
		assertEquals(4, fight("stage"));
		// A needInterStageID of 5 makes the map open stage 5's preparation as an overlay on
		// return. A value of 8, past team level 6, gives a message and resets it to -1.
		UI_DaXuanGuan.needInterStageID = 5;
		Host.back();
		until(() -> Host.top() instanceof UI_FightPrepare);
		assertTrue(GameManager.getGameManager().isOverlay(Host.top()) && UI_FightPrepare.stageId == 5);
		Host.back();
		UI_DaXuanGuan.needInterStageID = 8;
		until(() -> Host.top() instanceof UI_Message);
		assertEquals(-1, UI_DaXuanGuan.needInterStageID);
	}

	/** Taps the tutorial's highlight until the step's screen is up. */
	void tutorial(int id, int cleared, Class<?> screen) throws Exception {
		// reset() runs first because one test calls this several times; TDRECORD[id] false leaves
		// just that step undone.
		reset();
		teachData.TDRECORD[id] = false;
		open(cleared, cleared + 1);
		Method target = teachData.class.getDeclaredMethod("target");
		target.setAccessible(true);
		// Up to three rounds: wait for the screen or a highlight target, then tap the target's
		// centre, read as x, y, width, height.
		for (int i = 0; i < 3 && !shown(screen); i++) {
			until(() -> {
				try {
					return shown(screen) || target.invoke(null) != null;
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			float[] t = (float[]) target.invoke(null);
			if (t != null) {
				Host.tap(t[0] + t[2] / 2, t[1] + t[3] / 2);
			}
		}
		until(() -> shown(screen));
	}

	@Test
	public void j27FirstStageTutorialHighlightsStageOneAndOpensItsPreparation() throws Exception {
		tutorial(8, 0, UI_FightPrepare.class);
		assertEquals(1, UI_FightPrepare.stageId);
		// Finishing the step records it as done and leaves haveotherModule true.
		assertTrue(teachData.TDRECORD[8] && UI_DaXuanGuan.haveotherModule);
	}

	@Test
	public void stageSelectTutorialsLeadToTheirScreens() throws Exception {
		// Each step gets its own reset and opening with 1, 3, 4 or 5 stages won. Step 21 leads to
		// stage 2's preparation and step 32 to the main menu with showMainmenu[0] at 2. Step 41
		// leads to hard mode stage 1 and step 51 to a gameType 5 fight.
		tutorial(21, 1, UI_FightPrepare.class);
		assertEquals(2, UI_FightPrepare.stageId);
		tutorial(18, 3, UI_Task.class);
		tutorial(28, 3, UI_CardStrength.class);
		tutorial(32, 3, UI_MainMenu.class);
		assertEquals(2, UI_unlockCaution.showMainmenu[0]);
		tutorial(41, 3, UI_FightPrepare.class);
		assertTrue(GameNetData.isHardModel && UI_FightPrepare.stageId == 1);
		tutorial(46, 3, UI_FightChallenge.class);
		tutorial(51, 4, GameFight.class);
		assertEquals(5, fight("gameType"));
		tutorial(71, 5, UI_PetMain.class);
	}
}
