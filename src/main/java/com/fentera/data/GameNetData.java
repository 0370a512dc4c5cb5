/*
 * Game state shared by the screens: many static fields, one saved GameNetData instance and its
 * Player, both stored as JSON in libGDX Preferences along with eight statics. getInstance loads
 * lazily and save writes the same set back. apply folds server replies into the fields and sets
 * flags read by the screens. The stage queries scan allStageData star counts.
 */
package com.fentera.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.fentera.GameEngine.GameManager;
import com.fentera.ui.Card;
import com.fentera.ui.UI_DaXuanGuan;
import com.fentera.ui.UI_Email;
import com.fentera.ui.UI_MainMenu;
import com.fentera.ui.task;
import com.protocol.AckBean;
import com.protocol.response.ack.StartAwardBattleAck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Game state: statics, the saved instance (getInstance) and the player (getMySelf). */
public class GameNetData {
	public static List<Card> cardAllList, cardArrayList;
	public static List<task> dailyTaskArrayList, taskArrayList;
	/** Red dots: 0 mail, 1 card, 3 task, 4 daily (2 unused). */
	public static int[] isHintList = new int[5];
	public static boolean isInFarm, isShowHappy, showSign = true, isCheckCard = true;
	public static ArrayList<Integer> equipMtList;
	public static ArrayList<String> friends = new ArrayList<String>(), mailArrayList, ADRankArrayList = new ArrayList<String>();
	public static List<String> gongGaoList = new ArrayList<String>();
	/**
	 * gtodayTime starts at -1 and is restored with -1 as the default when never saved.
	 */
	public static long noticesOldTime, TodyTime, gtodayTime = -1, lianOuEndTime;
	public static int mailState, adCount, mobileGetCount, firstTimes, awardState, maxAdvId, nianShouNext, unlockStage,
			fuhuoCounte_en;
	public static boolean showDot, adShow = true, neverShowGongGao, showzhuyawen, mobile_callback, isHardModel,
			petCartoon, useLocalData;
	public static ArrayList<Integer> failStageHard = new ArrayList<Integer>(), failStageNormal = new ArrayList<Integer>();
	public static HashMap<Integer, StageData> allStageData = new HashMap<Integer, StageData>();
	public static List<Integer> ouyuStage = new ArrayList<Integer>();

	/**
	 * Both are set together in getInstance; getMySelf calls getInstance first, so the player is
	 * loaded before use.
	 */
	private static GameNetData instance;
	private static Player mySelf;

	/**
	 * libGDX Json skips transient fields, so this resets to true on every load.
	 */
	public transient boolean showGonGao = true;
	/**
	 * Package-private instance fields are written by Json into the "data" preference.
	 */
	int vipLevel, vipExp, buyTiliTimes, choukaTimes, stageID;
	long monthCardEndTime, setimeDifference_cs, cardGoldTime, cardDiamondTime;
	boolean getExpOfOnline;
	/** Last sign-in (ms); pet food and friends' mail from the server; bag counts by "type_id"; gifts bought out ("type_id"). */
	public long signTime;
	public int petFood, friendMail;
	public HashMap<String, Integer> bag = new HashMap<String, Integer>();
	public ArrayList<String> giftsBought = new ArrayList<String>();

	private static Preferences prefs() {
		return Gdx.app.getPreferences("GameNetData");
	}

	/** Loads the saved state on first use. */
	public static GameNetData getInstance() {
		if (instance == null) {
			Preferences p = prefs();
			Json json = new Json();
			// When nothing is saved yet, a new instance with the field defaults is used, and the
			// Player likewise on the next line.
			instance = p.contains("data") ? json.fromJson(GameNetData.class, p.getString("data")) : new GameNetData();
			mySelf = p.contains("player") ? json.fromJson(Player.class, p.getString("player")) : new Player();
			// Only these statics persist; every other static starts from its initializer on each
			// launch.
			firstTimes = p.getInteger("firstTimes");
			adCount = p.getInteger("adCount");
			adShow = p.getBoolean("adShow", true);
			TodyTime = p.getLong("TodyTime");
			neverShowGongGao = p.getBoolean("neverShowGongGao");
			gtodayTime = p.getLong("gtodayTime", -1);
			unlockStage = p.getInteger("unlockStage");
			petCartoon = p.getBoolean("petCartoon");
		}
		return instance;
	}

	/**
	 * Writes the instance, the player and the same eight statics getInstance reads; flush commits
	 * them to storage.
	 */
	public void save() {
		Json json = new Json();
		Preferences p = prefs();
		p.putString("data", json.toJson(this));
		p.putString("player", json.toJson(mySelf));
		p.putInteger("firstTimes", firstTimes);
		p.putInteger("adCount", adCount);
		p.putBoolean("adShow", adShow);
		p.putLong("TodyTime", TodyTime);
		p.putBoolean("neverShowGongGao", neverShowGongGao);
		p.putLong("gtodayTime", gtodayTime);
		p.putInteger("unlockStage", unlockStage);
		p.putBoolean("petCartoon", petCartoon);
		p.flush();
	}

	public static Player getMySelf() {
		getInstance();
		return mySelf;
	}

	/** Highest stage id with stars in that mode (0 if none). */
	private static int maxStage(boolean hard) {
		int max = 0;
		// Counts only stages with stars in the chosen mode: stars on stages 1, 2 and 5 give 5 even
		// when 3 and 4 have none.
		for (Integer id : allStageData.keySet()) {
			StageData s = allStageData.get(id);
			if ((hard ? s.hardStar : s.normalStar) > 0 && id > max) {
				max = id;
			}
		}
		return max;
	}

	/** The playable stage: the one after the highest cleared. */
	public static int getCurStage(boolean hard) {
		// With no stars at all, maxStage is 0, so stage 1 is playable.
		return maxStage(hard) + 1;
	}

	public static int getCurStage() {
		return getCurStage(isHardModel);
	}

	public static int getNormalMaxStage() {
		return maxStage(false);
	}

	public static int getAllStar() {
		int n = 0;
		for (StageData s : allStageData.values()) {
			// Adds both modes' stars of every stage.
			n += s.normalStar + s.hardStar;
		}
		return n;
	}

	/** Queued dialogs would show here; this build queues none. */
	public static void ShowModel() {
	}

	public static void initEquipMtList() {
		if (equipMtList == null) {
			equipMtList = new ArrayList<Integer>();
		}
	}

	/** The vegetable and fight-item lists are built by the screens that show them. */
	public static void initVegList() {
	}

	public static void initfightItemList() {
	}

	/** Applies a server reply (see com.fentera.standin.GameServer for the commands). */
	public static void apply(AckBean ack) {
		JsonValue v = ack.data;
		if (v.has("now")) {
			// A reply carrying "now" sets the client-minus-server offset: client 1000500 and
			// server 1000000 give 500.
			getInstance().setimeDifference_cs = System.currentTimeMillis() - v.getLong("now");
		}
		// Unknown commands only update the clock offset above.
		switch (ack.getCommand()) {
		case 10:
			gongGaoList = strings(v);
			noticesOldTime = v.getLong("time", noticesOldTime);
			UI_MainMenu.isFreshGongGao = true;
			if (UI_MainMenu.gongGaoTime == 1) { // the scrolled-past request: re-request every 10 minutes from now
				UI_MainMenu.gongGaoTime = System.currentTimeMillis();
			}
			break;
		case 11:
			mailArrayList = strings(v);
			mailState = v.getInt("unread", 0) > 0 ? 1 : 0;
			GameManager.ChangeModule(new UI_Email()); // the list is requested only to open it
			break;
		case 15:
		case 16:
			boolean hard = ack.getCommand() == 15;
			// Each entry is [stageId, stars]; a missing StageData is created, and only this mode's
			// stars are set, so the other mode keeps its value.
			for (JsonValue r = v.get("list").child; r != null; r = r.next) {
				StageData s = allStageData.get(r.getInt(0));
				if (s == null) {
					allStageData.put(r.getInt(0), s = new StageData());
				}
				if (hard) {
					s.hardStar = r.getInt(1);
				} else {
					s.normalStar = r.getInt(1);
				}
			}
			if (hard) {
				UI_DaXuanGuan.reqestHardStage = false;
			} else {
				// The defaults keep the old max and award values when a normal-mode reply lacks
				// them.
				maxAdvId = v.getInt("max", maxAdvId);
				awardState = v.getInt("award", awardState);
				UI_DaXuanGuan.reqestNormalStage = false;
			}
			// Flags the map icons for rebuild after either mode changes.
			UI_DaXuanGuan.needrestworldMapicon = true;
			break;
		case 17:
			if (v.has("addGem")) {
				getMySelf().gem += v.getInt("addGem");
			}
			getInstance().petFood = v.getInt("food", getInstance().petFood);
			// Saving here also persists the gem change, since save writes the player.
			getInstance().save();
			break;
		case 18:
			ADRankArrayList = strings(v);
			break;
		case 20:
			getInstance().friendMail = v.getInt("count");
			break;
		case 19:
			// A command 19 reply must be a StartAwardBattleAck, or this cast throws.
			UI_DaXuanGuan.startRewardGame((StartAwardBattleAck) ack);
			break;
		}
	}

	/**
	 * Reads the "list" array's children as strings, in order; an empty array gives an empty list.
	 */
	private static ArrayList<String> strings(JsonValue v) {
		ArrayList<String> l = new ArrayList<String>();
		for (JsonValue s = v.get("list").child; s != null; s = s.next) {
			l.add(s.asString());
		}
		return l;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public int getVipExp() {
		return vipExp;
	}

	public long getMonthCardEndTime() {
		return monthCardEndTime;
	}

	/** Client clock minus server clock, in ms. */
	public long getSetimeDifference_cs() {
		return setimeDifference_cs;
	}

	public int getBuyTiliTimes() {
		return buyTiliTimes;
	}

	public long getCardGoldTimeByFree() {
		return cardGoldTime;
	}

	public long getCardDimaondTimeByFree() {
		return cardDiamondTime;
	}

	public int getChoukaTimes() {
		return choukaTimes;
	}

	public boolean isGetExpOfOnline() {
		return getExpOfOnline;
	}

	public void setGetExpOfOnline(boolean b) {
		getExpOfOnline = b;
	}

	public void setStageID(int id) {
		stageID = id;
	}

	public int getStageID() {
		return stageID;
	}
}
