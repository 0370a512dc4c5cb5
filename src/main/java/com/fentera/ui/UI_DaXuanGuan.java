/*
 * Runs the stage-selection world map screen as a game Module. loadAssetManager queues the map, UI
 * layouts and spine animations and waits for them; initialize builds the stage icons and centres
 * the view on the current stage; after that run and paint are called every frame while the touch
 * callbacks scroll the view. resetWorldmapiconActor does the main work: it rebuilds the stage icon
 * list for normal or hard mode, numbers the icons, picks the reward and nianShou stages and sets
 * each icon's open state and stars. Static flags such as needrestworldMapicon, isGoToHard,
 * needInterStageID and isunlock let other modules request a rebuild, a mode switch, a stage entry
 * or an unlock animation, and the next run call acts on them. The counters step_ck and step_ts
 * move a shared notice button through its intro, wait, tap and outro animations.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;
import com.net.NetDelegate;
import com.protocol.request.AdvRankReq;
import com.protocol.request.JsonDataReq;
import com.protocol.request.PlayerHardAdvsReq;
import com.protocol.request.PlayerNormalAdvsReq;
import com.protocol.request.StartAwardBattleReq;
import com.protocol.response.ack.StartAwardBattleAck;
import com.fentera.Config;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.Teaching.teachData;
import com.fentera.data.CollectData;
import com.fentera.data.GameNetData;
import com.fentera.data.StageData;
import com.fentera.data.localData.Data_Load;
import com.fentera.fight.GameFight;
import com.fentera.game.Library2;
import com.fentera.game.scenedata.Actor;
import com.fentera.game.scenedata.Background;
import com.fentera.game.scenedata.SceneData;
import com.fentera.game.scenedata.WorldmapiconActor;
import com.fentera.key.SocoKeyEvent;
import com.fentera.net.Netsender;
import com.fentera.net.danji.DanjiData;
import com.fentera.net.danji.JsonDataDef;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.SpineDef;
import com.fentera.resource.StringConfig;
import com.fentera.resource.TextureDef;
import com.fentera.sprites.UI_cloudBird;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.ArrayList;
import java.util.Date;

public class UI_DaXuanGuan extends com.fentera.GameEngine.Module {

	/**
	 * These two flags decide which stage lists reqestStageData asks the server for. Both start
	 * true, so both requests are sent unless other code clears a flag.
	 */
	public static boolean reqestNormalStage = true;
	public static boolean reqestHardStage = true;
	/**
	 * Other modules set this to make the next run call rebuild the icons in the current mode. run
	 * clears it once the rebuild is done.
	 */
	public static boolean needrestworldMapicon = false;
	/**
	 * Consumed once by run: it switches to hard mode if needed and rebuilds the icons.
	 */
	public static boolean isGoToHard = false;
	
	/**
	 * True from loadAssetManager until release, so other code can tell whether this screen's
	 * assets are loaded.
	 */
	public static boolean fromDaxuanguan = false;

	/**
	 * Last stage tapped in each mode. -1 means none, and resetWorldmapiconActor then focuses on
	 * the current stage instead.
	 */
	public static int lastNormalStage = -1;
	public static int lastHardStage = -1;
	public static int lastStageId = -1;

	/**
	 * Stage id that another module asks this screen to enter. run calls enterStageRepare while it
	 * is not -1, and that method sets it back to -1.
	 */
	public static int needInterStageID = -1;
	Ad5 ad5 = null;
	/**
	 * Counts run calls. It times the ad calls near the end of run.
	 */
	private int adFrame = 0;

	private SceneData sceneData;
	Background bg;
	private Component ui;
	final int MONSTER_NUM = 5;
	/**
	 * Scene id passed to SceneData.init and resetAllActor. Actors of type 6 in this scene are the
	 * stage icons.
	 */
	int sceneId = 10001;

	float lastPointX = 0;
	public static float canmoveMaxHeight;

	/**
	 * Actors of type 6 taken from sceneData and cast to WorldmapiconActor at every use. Each reset
	 * replaces this list, so a reference kept across resetWorldmapiconActor points at stale
	 * actors.
	 */
	ArrayList<Actor> worldMapIconList;
	/**
	 * Upper scroll bounds for worldY and worldX in zoomed pixels. The lower bound for both is 0.
	 */
	public static float MaxMoveHeight;
	public static float MaxMoveWidth;
	float move = 0;
	float moreMoveX = 0;
	float moreMove = 0;

	/**
	 * Set when this screen overlays another module through forbidModule. While it is true, the
	 * tutorial starts in run are skipped.
	 */
	public static boolean haveotherModule = false;
	/**
	 * Set by pan so that the touch-up ending a drag does not also open a stage. panStop, fling and
	 * the next icon tap clear it.
	 */
	boolean ismove;
	public boolean showOnion;
	/**
	 * Anchors recorded in touchDown. pan turns the finger position into a scroll offset with them
	 * directly, without adding up deltas.
	 */
	float Push_start_X;
	float Push_start_Y;
	/**
	 * Per-frame scroll velocity: updateMapMove adds FlingH to worldY and FlingV to worldX, then
	 * shrinks each by 10% every frame.
	 */
	float FlingH;
	float FlingV;
	/**
	 * Scroll offset of the map. Everything drawn on the map subtracts it, and it is kept within
	 * 0..MaxMoveWidth and 0..MaxMoveHeight.
	 */
	float worldX;
	float worldY;

	public boolean fromjjc = false;

	/**
	 * A single notice button shared by the free-card and the task sequences. The active sequence
	 * installs its own spine on it.
	 */
	CCButton btnOnion;
	SpineUtil cardCompleteSpe;
	SpineUtil taskCompleteSpe;
	SpineUtil spineGiftSpe;
	SpineUtil spineGiftSpe1;
	TextureAtlas.AtlasRegion cloud;
	TextureAtlas.AtlasRegion NextVersion;
	UI_cloudBird cloudBird;

	CCButton btnCompleteNotice;
	public boolean showCardCompleteSpine;
	public boolean showTaskCompleteSpine;

	/**
	 * Taken from GameNetData.awardState in initialize and forced to false until tutorial record 51
	 * is done.
	 */
	public boolean haveReward = false;
	public int[] curStage;

	/**
	 * Stage ids shown as the reward stage and the nianShou stage. -1 means no stage is marked.
	 */
	public int rewardIndex;
	public int nianShouIndex;

	/**
	 * Static request that makes the next run call play the unlock animation on the current normal
	 * stage. The request is then cleared.
	 */
	static boolean isunlock = false;

	public UI_DaXuanGuan() {
	}

	/**
	 * With fromjjc true, the first run call opens UI_FightChallenge on top of the map.
	 */
	public UI_DaXuanGuan(boolean fromjjc) {
		this.fromjjc = fromjjc;
	}

	@Override
	public void loadAssetManager() {
		fromDaxuanguan = true;
		GameNetData.getMySelf().setLevel(GameNetData.getMySelf().getLevel());
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_MainInterface_1Texture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_fight_model_json));
		ui.loadAllTextureAtlas(false);
		SpineData.load(SpineDef.spine_UI_Zjm_Gift_json);

		UI_MainMenu.bottom_ui = Component.load(ResourceManager.getFile(Config.getBottomUIJson()));
		UI_MainMenu.bottom_ui.loadAllTextureAtlas(false);

		UI_MainMenu.bottom_ui_back = Component.load(ResourceManager.getFile(CocoUIDef.uijson_MainInterface_4_json));
		UI_MainMenu.bottom_ui_back.loadAllTextureAtlas(false);
		UI_MainMenu.top_ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_MainInterface_3_json));
		UI_MainMenu.top_ui.loadAllTextureAtlas(false);

		// Horizontal limit: 533 map units scaled by f_zoom minus screen width, e.g. f_zoom 2 and
		// SW 800 give 266. The vertical limit is 12 × 1024 units scaled minus screen height, e.g.
		// 12288 − 480 = 11808 at zoom 1. initialize replaces it using the highest icon.
		MaxMoveWidth = 533.0F * GameConfig.f_zoom - GameConfig.SW;
		MaxMoveHeight = (int) (1024.0F * (12.0F * GameConfig.f_zoom) - GameConfig.SH);
		sceneData = new SceneData();
		sceneData.init(sceneId);
		bg = new Background(sceneData, GameConfig.f_zoom);
		bg.loadAssetManager();
		SpineData.load(SpineDef.spine_UI_arrows_json);
		SpineData.load(SpineDef.spine_UI_Bonus_levels_json);
		// Loads assets only for actor type 6, the stage icon type this screen uses.
		sceneData.loadAssetManager(6);

		SpineData.load(SpineDef.spine_UI_Map_Bird_json);
		SpineData.load(SpineDef.spine_UI_Map_Cloud01_json);
		SpineData.load(SpineDef.spine_UI_Map_Cloud02_json);
		SpineData.load(SpineDef.spine_UI_Map_Cloud03_json);
		SpineData.load(SpineDef.spine_UI_Map_Cloud04_json);
		SpineData.load(SpineDef.spine_PC_tapUI_json);

		ResourceManager.addTexture(TextureDef.ui_yun);
		SpineData.load(SpineDef.spine_UI_Zjm_Show_ck_json);
		SpineData.load(SpineDef.spine_UI_Zjm_Show_task_json);
		SpineData.load(SpineDef.spine_UI_Zjm_Lock_json);
		ResourceManager.addSound(AudioDef.Sound_locked_ogg);

		ResourceManager.waitLoadFinsh();
	}

	@Override
	public boolean initialize() {
		Ad5.resetAll();
		ad5 = Ad5.getAd5(1);
		bg.initialize();
		ui.init();
		ui.addUITouchListener(this);

		UI_MainMenu.bottom_ui.init();
		UI_MainMenu.bottom_ui.addUITouchListener(this);
		UI_MainMenu.bottom_ui_back.init();
		UI_MainMenu.bottom_ui_back.addUITouchListener(this);

		UI_MainMenu.top_ui.init();
		UI_MainMenu.top_ui.addUITouchListener(this);

		UI_MainMenu.initTopMenu();
		UI_MainMenu.initBottomMenu();

		// Each gift button draws its idle spine. btnOnion starts hidden; updateCKspe and
		// updateTSspe show it.
		spineGiftSpe = new SpineUtil();
		spineGiftSpe.init(SpineDef.spine_UI_Zjm_Gift_json, SpineDef.UI_Zjm_Gift_std2);
		buttonGiftSpe = (CCButton) ui.getComponent("fight_model_Button_changwan");
		buttonGiftSpe.setSpine(spineGiftSpe);

		spineGiftSpe1 = new SpineUtil();
		spineGiftSpe1.init(SpineDef.spine_UI_Zjm_Gift_json, SpineDef.UI_Zjm_Gift_std5);
		buttonGiftSpe1 = (CCButton) ui.getComponent("fight_model_Button_xinshou");
		buttonGiftSpe1.setSpine(spineGiftSpe1);
		btnOnion = (CCButton) ui.getComponent("fight_model_Button_tanchu");
		btnOnion.setVisible(false);
		cardCompleteSpe = new SpineUtil();
		cardCompleteSpe.init(SpineDef.spine_UI_Zjm_Show_ck_json, SpineDef.UI_Zjm_Show_ck_std2);
		taskCompleteSpe = new SpineUtil();
		taskCompleteSpe.init(SpineDef.spine_UI_Zjm_Show_task_json, SpineDef.UI_Zjm_Show_task_std2);
		btnOnion.setSpine(cardCompleteSpe);

		if (Config.isXiaoMiUI) {
			buttonGiftSpe.setVisible(false);
			buttonGiftSpe1.setVisible(false);
		} else {
			buttonGiftSpe.setVisible(true);
			buttonGiftSpe1.setVisible(true);
		}
		// Hides the second gift button once UI_gift.islimitBuy reports id 2. run checks this again
		// every frame, using id 1001 on iOS.
		if (UI_gift.islimitBuy(0, 2)) {
			buttonGiftSpe1.setVisible(false);
		}
		if (Config.config_en) {
			buttonGiftSpe1.setVisible(false);
		}
		haveReward = (GameNetData.awardState != 0);
		// The reward stage feature stays off until tutorial record 51 exists.
		if (!teachData.TDRECORD[51]) {
			haveReward = false;
		}

		if (haveReward && !teachData.haveTCH(51)) {
			// Picks a random stage through Library2.throwDice(1, current stage). In hard mode it
			// is rounded down to a multiple of 5, or 1 below 5, e.g. 13 gives 10 and 4 gives 1.
			int index = Library2.throwDice(1, GameNetData.getCurStage());
			int roundedIndex = index / 5 == 0 ? 1 : index / 5 * 5;
			rewardIndex = GameNetData.isHardModel ? roundedIndex : index;
		} else {
			rewardIndex = -1;
		}

		// While tutorial 51 can start, stage 5 is forced as the reward stage so the tutorial has a
		// target.
		if (GameNetData.getNormalMaxStage() > 3 && teachData.canStartTeach(51)) {
			rewardIndex = 5;
		}

		// Centres the focus icon on screen and clamps. E.g. focus y 900 with SH 480 gives worldY
		// 660, and a negative result becomes 0.
		float[] xy = resetWorldmapiconActor(GameNetData.isHardModel);
		worldX = xy[0] - GameConfig.SW / 2;
		worldY = xy[1] - GameConfig.SH / 2;
		worldX = worldX > MaxMoveWidth ? MaxMoveWidth : worldX < 0 ? 0 : worldX;
		worldY = worldY > MaxMoveHeight ? MaxMoveHeight : worldY < 0 ? 0 : worldY;

		updateToCurUI();
		// The mode buttons stay hidden until tutorial 41 has been recorded. During that tutorial
		// the view starts at the origin.
		if (!teachData.TDRECORD[41]) {
			ui.getComponent("fight_model_Button_difficult").setVisible(false);
			ui.getComponent("fight_model_Button_normal").setVisible(false);
		}
		if (teachData.canStartTeach(41)) {
			worldX = 0;
			worldY = 0;
		}

		// 新版本
		NextVersion = ResourceManager.getAtlasRegion(OtherImageDef.worldmap_ui_text300_png);
		cloud = ResourceManager.getAtlasRegionByTexture(TextureDef.ui_yun);
		// Resets the run-call counter that delays tutorial 51.
		count = 0;
		cloudBird = new UI_cloudBird(bg.getWidth(), bg.getHeight());

		UI_MainMenu.updateTopMenuData();
		UI_MainMenu.updateTopMenu();

		// Raises or lowers the vertical scroll limit so the topmost icon can reach the middle of
		// the screen. E.g. top icon y 5000, zoom 1, SH 480 gives 4760. This replaces the estimate
		// from loadAssetManager, and paint places the top cloud from this value.
		float movemaxHeight = 0;
		for (int j = 0; j < worldMapIconList.size(); j++) {
			WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
			if (movemaxHeight < actor.getY()) {
				movemaxHeight = actor.getY();
			}
		}
		MaxMoveHeight = movemaxHeight * GameConfig.f_zoom - GameConfig.SH / 2;

		// A pending failure notice or a pending lianOu screen is shown in place of the usual
		// mobile data and platform calls. At most one of them opens per entry.
		if (UI_Failure.failureCaution) {
			UI_Failure.failureCaution = false;
			GameManager.forbidModule(new UI_failureInformation());
			haveotherModule = true;
		} else if (UI_Victory.lianOu) {
			UI_Victory.lianOu = false;
			GameManager.forbidModule(new UI_LianOu());
			haveotherModule = true;
		} else {
			UI_gitSpecial.setMobileData();
			Platform.platform.budan();
		}

		return false;

	}

	/**
	 * Returns the boss stage that hard mode focuses on. It first searches upward from curStage+1
	 * to maxStage for the nearest icon that is a boss stage; failing that, it searches downward
	 * from curStage to 1. If neither search finds one, curStage is returned unchanged. E.g. cur 7
	 * with bosses at 5 and 10 gives 10 when maxStage is 12 and 5 when it is 9.
	 */
	private int getCurStageHard(int curStage, int maxStage) {
		int temp = curStage;
		for (int i = curStage + 1; i <= maxStage; i++) {
			for (int j = 0; j < worldMapIconList.size(); j++) {
				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
				int stageID = actor.getStageId();
				if (stageID == i && WorldmapiconActor.isBossStage(actor.getStageType())) {
					temp = i;
					return temp;
				}
			}
		}
		if (temp == curStage) {
			for (int i = temp; i >= 1; i--) {
				for (int j = 0; j < worldMapIconList.size(); j++) {
					WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
					int stageID = actor.getStageId();
					if (stageID == i && WorldmapiconActor.isBossStage(actor.getStageType())) {
						temp = i;
						return temp;
					}
				}
			}

		}
		return temp;
	}

	/**
	 * Rebuilds and configures every stage icon for the given mode and returns the zoomed map
	 * position of the icon to focus on. That is the last stage tapped in this mode, or else the
	 * current stage; the result is (0,0) if no icon has that id. It also rerolls rewardIndex and
	 * nianShouIndex, so each call can move those markers.
	 */
	public float[] resetWorldmapiconActor(boolean isHard) {
		float x = 0;
		float y = 0;
		int curStage = GameNetData.getCurStage(isHard);

		// Before tutorial 41 all four mode buttons are hidden. After it, only the active mode's
		// highlighted button is switched on here; the "off" buttons keep their state.
		if (!teachData.TDRECORD[41]) {
			ui.getComponent("fight_model_Button_difficult").setVisible(false);
			ui.getComponent("fight_model_Button_normal").setVisible(false);
			ui.getComponent("fight_model_Button_difficultoff").setVisible(false);
			ui.getComponent("fight_model_Button_normaloff").setVisible(false);
		} else {
			if (isHard) {
				ui.getComponent("fight_model_Button_difficult").setVisible(true);
				ui.getComponent("fight_model_Button_normal").setVisible(false);
			} else {
				ui.getComponent("fight_model_Button_difficult").setVisible(false);
				ui.getComponent("fight_model_Button_normal").setVisible(true);
			}
		}

		// Actors are recreated, so the list must be fetched again after resetAllActor.
		sceneData.resetAllActor(sceneId, 6);
		worldMapIconList = sceneData.getAllActorListByType(6);

		// In hard mode, focus and opening use a boss stage from getCurStageHard, searched up to
		// the highest normal stage.
		if (isHard) {
			int maxStage = GameNetData.getNormalMaxStage();
			curStage = getCurStageHard(curStage, maxStage);
		}
		// Numbers the stages in ascending id order: a boss stage increments big and resets small
		// to 0, and any other stage increments small. E.g. normal, normal, boss, normal gives
		// (0,1), (0,2), (1,0), (1,1). Only ids from 1 up to the list size are visited.
		int big = 0;
		int small = 0;
		for (int stageID = 1; stageID <= worldMapIconList.size(); stageID++) {
			WorldmapiconActor actor = null;
			for (int i = 0; i < worldMapIconList.size(); i++) {
				WorldmapiconActor temp = (WorldmapiconActor) worldMapIconList.get(i);
				if (stageID == temp.getStageId()) {
					actor = temp;
					if (WorldmapiconActor.isBossStage(actor.getActorData().getStageType())) {
						big++;
						small = 0;
					} else {
						small++;
					}
				}
			}
			if (actor != null) {
				actor.setStageBig(big);
				actor.setStageSmall(small);
			}

		}

		// The reward stage is rolled only in normal mode; hard mode clears it to -1.
		if (haveReward && !teachData.haveTCH(51) && !GameNetData.isHardModel) {
			int index = Library2.throwDice(1, GameNetData.getCurStage());
			int roundedIndex = index / 5 == 0 ? 1 : index / 5 * 5;
			rewardIndex = GameNetData.isHardModel ? roundedIndex : index;
			System.out.println("rewardIndex == " + rewardIndex);
		} else {
			rewardIndex = -1;
		}

		// A nianShou stage appears only after the nianShouNext countdown has run out, in normal
		// mode, and past normal stage 12. It is rerolled until it differs from rewardIndex.
		// startNianShou restarts the countdown.
		if (GameNetData.nianShouNext <= 0 && GameNetData.getCurStage(false) > 12 && !GameNetData.isHardModel) {
			do {
				int index = Library2.throwDice(1, GameNetData.getCurStage());
				int roundedIndex = index / 5 == 0 ? 1 : index / 5 * 5;
				if (!GameNetData.isHardModel) {
					roundedIndex = index;
				}
				nianShouIndex = roundedIndex;
			} while (nianShouIndex == rewardIndex);
		} else {
			nianShouIndex = -1;
		}

		// Gives each icon its stars for the active mode (0 when allStageData has no entry) and
		// marks stages up to curStage as open. initialize is called after all the setters and
		// receives the list index j, which the tap handler later recovers from the component name.
		for (int j = 0; j < worldMapIconList.size(); j++) {
			WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);

			int stageID = actor.getStageId();

			int stars = 0;
			StageData sd = GameNetData.allStageData.get(stageID);
			if (sd != null) {
				if (isHard) {
					stars = sd.getHardStar();
				} else {
					stars = sd.getNormalStar();
				}
			}

			if (stageID <= curStage) {
				actor.setOpen(true);
			}

			actor.setCurrentStage(curStage);

			actor.setMaxOpenStage(GameNetData.maxAdvId);
			actor.setStars(stars);
			actor.setRewardStage(stageID == rewardIndex);
			actor.setNianShouStage(stageID == nianShouIndex);
			actor.setHard(isHard);
			actor.initialize(this, j);
		}

		// The focus is lastHardStage or lastNormalStage, falling back to curStage when that is -1.
		// The first icon with that id wins.
		for (int i = 0; i < worldMapIconList.size(); i++) {
			WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(i);
			int posStage = lastNormalStage;
			if (isHard) {
				posStage = lastHardStage;
			}
			if (posStage == -1) {
				posStage = curStage;
			}
			if (actor.getStageId() == posStage) {
				x = actor.getX() * GameConfig.f_zoom;
				y = actor.getY() * GameConfig.f_zoom;

				break;
			}
		}
		float[] pos = new float[2];
		pos[0] = x;
		pos[1] = y;
		return pos;
	}

	@Override
	public void paint() {
		bg.paint();
		float movemaxHeight = 0;
		for (int j = 0; j < worldMapIconList.size(); j++) {
			WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
			if (movemaxHeight < actor.getY()) {
				movemaxHeight = actor.getY();
			}
			// The icons are drawn in two passes, with false and then true, so the second layer of
			// every icon lies over the first layer of all icons.
			actor.paint(worldX, worldY, false);
		}
		for (int j = 0; j < worldMapIconList.size(); j++) {
			WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
			actor.paint(worldX, worldY, true);
		}

		// The cloud and NextVersion image sit just above the top of the scroll range
		// (MaxMoveHeight + SH), three NextVersion heights down, and are centred on the background
		// width.
		DrawUtil.draw(cloud, -worldX + bg.getWidth() / 2.0F - cloud.getRegionWidth() * GameConfig.f_zoom / 2, -worldY + MaxMoveHeight + GameConfig.SH
				- NextVersion.getRegionHeight() * 3 * GameConfig.f_zoom - cloud.getRegionHeight() / 2, 0, 0, GameConfig.f_zoom, GameConfig.f_zoom, 0, false, false);
		DrawUtil.draw(NextVersion, -worldX + (bg.getWidth() - NextVersion.getRegionWidth() * GameConfig.f_zoom) / 2, -worldY + MaxMoveHeight + GameConfig.SH
				- NextVersion.getRegionHeight() * 3 * GameConfig.f_zoom, 0, 0, GameConfig.f_zoom, GameConfig.f_zoom, 0, false, false);
		cloudBird.paint();

		ui.paint();

		UI_MainMenu.top_ui.paint();
		UI_MainMenu.paintTopMenu();
		UI_MainMenu.paintBottomUi();
		// The notice spines are drawn by hand only past normal stage 11 and in steps 0 and 3. In
		// step 1 they are attached to btnOnion, which draws them.
		if (GameNetData.getCurStage(false) > 11) {
			if (step_ck == 0 || step_ck == 3) {
				System.out.println("cardCompleteSpe.draw();");
				cardCompleteSpe.draw();
			}
			if (step_ts == 0 || step_ts == 3) {
				System.out.println("taskCompleteSpe.draw();");
				taskCompleteSpe.draw();
			}
		}
	}

	@Override
	public void run() {
		// A replay request from the victory screen is consumed once. Type 4 stages start directly,
		// and other stages open UI_FightPrepare on top.
		if (UI_Victory.replayID != -1) {
			int stageId = UI_Victory.replayID;
			UI_Victory.replayID = -1;
			for (int j = 0; j < worldMapIconList.size(); j++) {
				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
				if (actor.getStageId() == stageId) {
					int adventure_type = Data_Load.readValueInt("data/localData/tbl_adventure",
							String.valueOf(stageId), "type");
					if (adventure_type == 4) {
						UI_FightPrepare.stageId = stageId;
						UI_FightPrepare.streightStartGame();
					} else {
						GameManager.forbidModule(new UI_FightPrepare(stageId, actor));
						haveotherModule = true;
					}
					break;
				}
			}
		}

		AudioUtil.PlayMusic(AudioDef.Music_loginL_ogg);
		if (GameManager.ispause) {
			// After a pause, bg.lastWorldX and bg.lastWorldY are set to −1, so the next bg.update
			// in updateMapMove gets a position different from the recorded one.
			bg.lastWorldX = -1;
			bg.lastWorldY = -1;

			GameManager.ispause = false;
		}

		cloudBird.update(worldX, worldY);

		UI_MainMenu.updateBottomMenu(this);
		UI_MainMenu.updateTopMenu();
		updateMapMove();

		if (!haveotherModule) {
			teachData.startTeach(this, 8);
		}
		// Tutorial 21 highlights stage 2 in normal mode. The rect is the icon's centre in screen
		// coordinates: half the scaled size plus the scaled position, minus the scroll offset.
		if (GameNetData.getCurStage(GameNetData.isHardModel) == 2) {
			for (int i = 0; i < worldMapIconList.size(); i++) {
				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(i);
				if (actor.getStageId() == 2 && !GameNetData.isHardModel) {
					// 拿到地图坐标
					float ex = actor.getAr().getRegionWidth() * actor.zoom;
					float ey = actor.getAr().getRegionHeight() * actor.zoom;
					float sx = ex / 2 + actor.getX() * actor.zoom - worldX;
					float sy = ey / 2 + actor.getY() * actor.zoom - worldY;
					teachData.startTeach(this, 21, new float[] { sx, sy, ex, ey });
				}
			}
		}

		// Requests from other modules are served here, after the view has scrolled this frame.
		// Each flag is cleared so it triggers only once.
		if (isGoToHard && ui != null) {
			isGoToHard = false;
			if (!GameNetData.isHardModel) {
				GameNetData.isHardModel = true;
				resetWorldmapiconActor(GameNetData.isHardModel);
			}
		}

		if (needrestworldMapicon) {
			resetWorldmapiconActor(GameNetData.isHardModel);
			needrestworldMapicon = false;
		}
		if (UI_TeamLevelUp.needflushlvup) {
			resetWorldmapiconActor(GameNetData.isHardModel);
			UI_TeamLevelUp.needflushlvup = false;
		}
		Component bt = UI_MainMenu.bottom_ui.getComponent("Interface2_mission");
		// Tutorials 18 and 28 point at bottom menu buttons, so the bottom menu is opened first to
		// make the target visible.
		if (!haveotherModule && bt != null && teachData.canStartTeach(18)) {
			UI_MainMenu.showBottomMenu();
			teachData.startTeach(this, 18, new float[] { bt.getX() + bt.getWidth() / 2.0F, bt.getY() + bt.getHeight() / 2.0F, bt.getWidth(), bt.getHeight() });
		}
		if (!haveotherModule && GameNetData.getNormalMaxStage() > 2 && teachData.canStartTeach(28)) {
			UI_MainMenu.showBottomMenu();
			teachData.startTeach(this, 28);
		}
		// Tutorials 32, 35 and 53 highlight the back button. A tutorial that starts marks its
		// showMainmenu slot as 2.
		bt = ui.getComponent(UIStr.json_xuanguan_back);
		if (bt != null) {
			if (!haveotherModule && teachData.canStartTeach(32)) {
				if (teachData.startTeach(this, 32, new float[] { bt.getX() + bt.getWidth() / 2.0F, bt.getY() + bt.getHeight() / 2.0F, bt.getWidth(), bt.getHeight() })) {
					UI_unlockCaution.showMainmenu[0] = 2;
				}
			}

			if (teachData.startTeach(this, 35, new float[] { bt.getX() + bt.getWidth() / 2.0F, bt.getY() + bt.getHeight() / 2.0F, bt.getWidth(), bt.getHeight() })) {
				UI_unlockCaution.showMainmenu[1] = 2;
			}
			if (!haveotherModule) {
				teachData.startTeach(this, 53, new float[] { bt.getX() + bt.getWidth() / 2.0F, bt.getY() + bt.getHeight() / 2.0F, bt.getWidth(), bt.getHeight() });
			}

		}
		// Starting tutorial 41 shows both mode buttons.
		if (!haveotherModule && teachData.startTeach(this, 41)) {
			ui.getComponent("fight_model_Button_difficult").setVisible(true);
			ui.getComponent("fight_model_Button_normal").setVisible(true);
		}

		// The challenge button appears from level 12, and always when GameConfig.danJi is set.
		if (GameNetData.getMySelf().getLevel() >= 12) {
			ui.getComponent("fight_model_Button_tz").setVisible(true);
		} else {
			ui.getComponent("fight_model_Button_tz").setVisible(false);
		}
		if (GameConfig.danJi) {
			ui.getComponent("fight_model_Button_tz").setVisible(true);
		}

		// 猫叔动画
		if (!GameNetData.petCartoon && GameManager.getGameManager().getCurrentModule() == this) {
			if (GameNetData.getNormalMaxStage() > 4) {
				GameManager.forbidModule(new UI_MOVIE());
			}
		}
		if (GameNetData.petCartoon && GameManager.getGameManager().getCurrentModule() == this) {
			if (GameNetData.getNormalMaxStage() > 4) {
				teachData.startTeach(this, 71);
			}
		}

		if (GameManager.getGameManager().getCurrentModule() == this) {
			if (GameNetData.getMySelf().getLevel() >= 5) {
				teachData.startTeach(this, 46);
			}
		}

		if (GameManager.getGameManager().getCurrentModule() == this) {
			if (GameNetData.getMySelf().getLevel() >= 10) {
				teachData.startTeach(this, 47);
			}
		}

		// Tutorial 51 waits until count exceeds 10. count only increments when the earlier
		// conditions hold, because of short-circuit evaluation, so the start comes on the 12th
		// qualifying call. Stage 5 is then forced as the reward stage.
		if (!haveotherModule && GameNetData.getNormalMaxStage() > 3 && count++ > 10 && teachData.haveTCH(51)) {

			for (int i = 0; i < worldMapIconList.size(); i++) {
				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(i);
				if (actor.getStageId() == 5) {
					// 拿到地图坐标
					float ex = actor.getAr().getRegionWidth() * GameConfig.f_zoom;
					float ey = actor.getAr().getRegionHeight() * GameConfig.f_zoom;
					float sx = ex / 2 + actor.getX() * actor.getZoomx() - worldX;
					float sy = ey / 2 + actor.getY() * actor.getZoomy() - worldY;

					rewardIndex = 5;
					actor.setRewardStage(true);
					break;
				}
			}

			teachData.startTeach(this, 51);

		}
		if (needInterStageID != -1) {
			enterStageRepare();
		}

		if (!teachData.isNowTeach()) {
			GameNetData.ShowModel();
		}
		if (fromjjc) {

			GameManager.forbidModule(new UI_FightChallenge());
			fromjjc = false;
		}

		buttonGiftSpe.update();

		// The free-gift id is 1001 on iOS and 2 elsewhere. It matches the id the xinshou button
		// opens in onUITouchEvent.
		int id = Config.isIos() ? 1001 : 2;
		if (UI_gift.islimitBuy(0, id)) {
			buttonGiftSpe1.setVisible(false);
		} else {
			buttonGiftSpe1.update();
		}

		// On the second run call Ad.showAd(2) is called. From the fourth call on, if Ad.hasShow(2)
		// is false, ad5 is shown while this screen is current and reset otherwise.
		if (++adFrame == 2) {
			Ad.showAd(2);
		} else if (adFrame > 3 && !Ad.hasShow(2)) {
			if (GameManager.getGameManager().getCurrentModule() == this) {
				ad5.show();
			} else {
				ad5.reset();
			}
		}

		// Past normal stage 11, the notice sequences are checked once 5 seconds have passed since
		// timeT, and only while a UI_DaXuanGuan is the current module. A true result means a
		// module change began, so run stops there.
		if (GameNetData.getCurStage(false) > 11) {
			long curTime = System.currentTimeMillis();
			if (btnOnion.isVisible()) {
				btnOnion.update();
			}

			if ((((curTime - timeT) / 1000) >= 5)) {
				boolean isSelf = (GameManager.getGameManager().getCurrentModule() instanceof UI_DaXuanGuan);
				if (isSelf) {
					if (updateCKspe()) {
						return;
					}
					// Recounts completed tasks before updateTSspe reads isHintList[3].
					havaTaskComplete();
					if (updateTSspe()) {
						return;
					}
				}
			}
		}

		updateLianOuButton();

		// The pet button shows only when the bottom menu's tap spine is in "use_off" and the
		// bottom UI has slid fully out to −width.
		if (UI_MainMenu.spineTap.getCurrentActionName().equals("use_off")
				&& UI_MainMenu.bottom_ui_move == -UI_MainMenu.bottom_ui.getWidth()) {
			// 宠物提示
			if (UI_PetMain.showPetTishi() && teachData.TDRECORD[71]) {
				ui.getComponent("fight_model_Button_tzpa").setVisible(true);
			} else {
				ui.getComponent("fight_model_Button_tzpa").setVisible(false);
			}
			ui.getComponent("fight_model_Button_pet").setVisible(true);
		} else {
			ui.getComponent("fight_model_Button_pet").setVisible(false);
		}
		int curStage;
		// Plays the unlock sound and animation on the icon for the current normal stage, stores
		// that stage as GameNetData.unlockStage and saves. The first block clears isunlock, so the
		// second block runs only when the config_en branch did not.
		if (Config.config_en && isunlock) {

			AudioUtil.PlaySound("Audio/Sound/locked.ogg");
			curStage = GameNetData.getCurStage(false);
			worldMapIconList = sceneData.getAllActorListByType(6);
			for (int i = 0; i < worldMapIconList.size(); i++) {
				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(i);
				if (curStage == actor.getStageId()) {
					actor.setUnlockAction();
					GameNetData.unlockStage = curStage;
					GameNetData.getInstance().save();
					break;
				}
			}
			isunlock = false;
		}
		if (isunlock) {
			AudioUtil.PlaySound("Audio/Sound/locked.ogg");
			curStage = GameNetData.getCurStage(false);
			worldMapIconList = sceneData.getAllActorListByType(6);
			for (int i = 0; i < worldMapIconList.size(); i++) {
				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(i);
				if (curStage == actor.getStageId()) {
					actor.setUnlockAction();
					GameNetData.unlockStage = curStage;
					GameNetData.getInstance().save();
					break;
				}
			}
			isunlock = false;
		}

	}

	/**
	 * Shows the lianOu countdown as six digit labels while lianOuEndTime lies in the future. E.g.
	 * 3,725,000 ms left shows 01:02:05. The button is hidden once the time runs out, or when veg
	 * "10" has a value above 3 in its field 7.
	 */
	private void updateLianOuButton() {
		long cd = GameNetData.lianOuEndTime - System.currentTimeMillis();
		if (cd > 0) {
			ui.getComponent("fight_model_btlianou").setVisible(true);
			long hour = cd / (1000 * 60 * 60);
			long min = cd % (1000 * 60 * 60) / (1000 * 60);
			long sec = cd % (1000 * 60 * 60) % (1000 * 60) / 1000;
			CCLabelAtlas hour1B = (CCLabelAtlas) ui.getComponent("fight_model_btlianou_hour1B");
			CCLabelAtlas hour2B = (CCLabelAtlas) ui.getComponent("fight_model_btlianou_hour2B");
			CCLabelAtlas min1B = (CCLabelAtlas) ui.getComponent("fight_model_btlianou_min1B");
			CCLabelAtlas min2B = (CCLabelAtlas) ui.getComponent("fight_model_btlianou_min2B");
			CCLabelAtlas sec1B = (CCLabelAtlas) ui.getComponent("fight_model_btlianou_sec1B");
			CCLabelAtlas sec2B = (CCLabelAtlas) ui.getComponent("fight_model_btlianou_sec2B");
			hour1B.setNumber(hour / 10 + "");
			hour2B.setNumber(hour % 10 + "");
			min1B.setNumber(min / 10 + "");
			min2B.setNumber(min % 10 + "");
			sec1B.setNumber(sec / 10 + "");
			sec2B.setNumber(sec % 10 + "");
		} else {
			ui.getComponent("fight_model_btlianou").setVisible(false);
		}

		boolean canOuyu = true;
		String[] vegObj = DanjiData.userData.getVeg(10 + "");
		if (vegObj != null) {
			int star = Integer.valueOf(vegObj[7]);
			if (star > 3) {
				canOuyu = false;
			}
		}
		if (!canOuyu) {
			ui.getComponent("fight_model_btlianou").setVisible(false);
		}

	}

	/**
	 * Start of the 5-second wait between notice sequences. It is reset when a sequence finishes.
	 */
	public long timeT = System.currentTimeMillis();
	/**
	 * Counts qualifying run calls before tutorial 51 starts.
	 */
	public int count = 0;
	/**
	 * Free-card notice state: −1 idle, 0 intro playing, 1 button shown and waiting, 2 tapped (set
	 * by onUITouchEvent), 3 outro playing.
	 */
	public int step_ck = -1;

	/**
	 * Advances the free-card notice by one step per call. It runs only while a free draw exists
	 * and the task sequence is idle, so the two never share btnOnion at once. After the outro it
	 * restarts the timer and opens UI_ChoukaNew: mode 0 when choukaForFree returns 1, otherwise 1.
	 * It then returns true.
	 */
	public boolean updateCKspe() {
		if (freecard_cd() && step_ts == -1) {
			if (step_ck == -1) {
				step_ck = 0;
				cardCompleteSpe.setAction(SpineDef.UI_Zjm_Show_ck_std1, false, null);

			}
			if (step_ck == 0 && cardCompleteSpe.isComplete()) {
				cardCompleteSpe.setAction(SpineDef.UI_Zjm_Show_ck_std2, false, null);
				btnOnion.setSpine(cardCompleteSpe);
				btnOnion.setVisible(true);
				step_ck = 1;
			} else if (step_ck == 2) {
				btnOnion.setVisible(false);
				cardCompleteSpe.setAction(SpineDef.UI_Zjm_Show_ck_std3, false, null);
				step_ck = 3;
			} else if (step_ck == 3 && cardCompleteSpe.isComplete()) {
				step_ck = -1;
				timeT = System.currentTimeMillis();
				if (UI_MainMenu.choukaForFree() == 1) {
					GameManager.forbidModule(new UI_ChoukaNew(0));
				} else {
					GameManager.forbidModule(new UI_ChoukaNew(1));
				}
				return true;
			}
			if (step_ck == 0 || step_ck == 3) {
				// While the spine is not attached to the button, it is positioned at the button's
				// horizontal centre and bottom edge.
				cardCompleteSpe.update(btnOnion.getX() + btnOnion.getWidth() / 2.0F, btnOnion.getY(), 1, 1, 1, false, false, null);
			}
		}
		return false;
	}

	/**
	 * Task notice state, with the same values as step_ck.
	 */
	public int step_ts = -1;

	/**
	 * Mirrors updateCKspe for completed tasks and requires the card sequence to be idle. Its outro
	 * replaces this module with UI_Task through ChangeModule instead of overlaying it.
	 */
	public boolean updateTSspe() {
		if (taskcomplete() && step_ck == -1) {
			if (step_ts == -1) {
				step_ts = 0;
				taskCompleteSpe.setAction(SpineDef.UI_Zjm_Show_task_std1, false, null);

			}
			if (step_ts == 0 && taskCompleteSpe.isComplete()) {
				taskCompleteSpe.setAction(SpineDef.UI_Zjm_Show_task_std2, false, null);
				btnOnion.setSpine(taskCompleteSpe);
				btnOnion.setVisible(true);
				step_ts = 1;
			} else if (step_ts == 2) {
				btnOnion.setVisible(false);
				taskCompleteSpe.setAction(SpineDef.UI_Zjm_Show_task_std3, false, null);
				step_ts = 3;
			} else if (step_ts == 3 && taskCompleteSpe.isComplete()) {
				step_ts = -1;
				timeT = System.currentTimeMillis();
				GameManager.ChangeModule(new UI_Task());
				return true;
			}
			if (step_ts == 0 || step_ts == 3) {
				taskCompleteSpe.update(btnOnion.getX() + btnOnion.getWidth() / 2.0F, btnOnion.getY(), 1, 1, 1, false, false, null);
			}
		}
		return false;
	}

	/**
	 * True when UI_MainMenu.choukaForFree() is positive.
	 */
	public boolean freecard_cd() {
		boolean result = false;
		if (UI_MainMenu.choukaForFree() > 0) {
			result = true;
		}
		return result;
	}

	/**
	 * Reads hint slot 3, which havaTaskComplete writes.
	 */
	public boolean taskcomplete() {
		boolean result = false;
		if (GameNetData.isHintList[3] == 1) {
			result = true;
		}
		return result;
	}

	/**
	 * Recounts finished tasks into UI_Task's static counters and sets hint slot 3 to 1 if any are
	 * finished, or 0 if none. When the daily list is null it returns after zeroing the counters
	 * and leaves the hint slot unchanged.
	 */
	public void havaTaskComplete() {
		UI_Task.completeDayTaskNum = 0;
		UI_Task.completeTaskNum = 0;

		if (GameNetData.dailyTaskArrayList == null) {
			return;
		}
		// The clock is shifted by the stored time difference, so the hour compared below comes
		// from the adjusted time, not the raw device time.
		long currentTime = System.currentTimeMillis() - GameNetData.getInstance().getSetimeDifference_cs();

		Date d = new Date();
		d.setTime(currentTime);
		int time = d.getHours();
		int month = d.getMonth();
		int day = d.getDay();
		long monthCardEndTime = 0l;
		if (GameNetData.getInstance().getMonthCardEndTime() > 0l) {
			monthCardEndTime = GameNetData.getInstance().getMonthCardEndTime();
		}
		for (int i = 0; i < GameNetData.dailyTaskArrayList.size(); i++) {
			task t = GameNetData.dailyTaskArrayList.get(i);
			// A type 601 daily task counts when the hour is in [start, end), or when both are 0,
			// and the player level reaches its unlock level. E.g. start 12, end 14 counts at hour
			// 13 but not at 14. Other tasks count once current reaches max.
			if (t.getType() == 601) {
				if (time >= t.getStartTime() && (time < t.getEndTime() || (t.getEndTime() == 0 && t.getStartTime() == 0)) && GameNetData.getMySelf().getLevel() >= t.getUnLockLv()) {
					UI_Task.completeDayTaskNum++;
				}
			} else {
				if (t.getCurrent() >= t.getMax()) {
					UI_Task.completeDayTaskNum++;
				}

			}
		}

		if (GameNetData.taskArrayList != null) {
			for (int i = 0; i < GameNetData.taskArrayList.size(); i++) {
				task t = GameNetData.taskArrayList.get(i);

				if (t.getCurrent() >= t.getMax()) {
					UI_Task.completeTaskNum++;
				}
			}
		}
		if (UI_Task.completeTaskNum + UI_Task.completeDayTaskNum > 0) {
			GameNetData.isHintList[3] = 1;
		} else {
			GameNetData.isHintList[3] = 0;
		}
	}

	@Override
	public void release() {
		fromDaxuanguan = false;
		ResourceManager.unload(CocoUIDef.cocoUI_MainInterface_1Texture_atlas);
		bg.release();
		ui.unLoadAllTextureAtlas();
		UI_MainMenu.bottom_ui.unLoadAllTextureAtlas();
		UI_MainMenu.top_ui.unLoadAllTextureAtlas();
		UI_MainMenu.bottom_ui_back.unLoadAllTextureAtlas();
		SpineData.unload(SpineDef.spine_UI_arrows_json);
		SpineData.unload(SpineDef.spine_UI_Bonus_levels_json);
		SpineData.unload(SpineDef.spine_UI_Zjm_Gift_json);
		sceneData.release(6);
		SpineData.unload(SpineDef.spine_UI_Map_Bird_json);
		SpineData.unload(SpineDef.spine_UI_Map_Cloud01_json);
		SpineData.unload(SpineDef.spine_UI_Map_Cloud02_json);
		SpineData.unload(SpineDef.spine_UI_Map_Cloud03_json);
		SpineData.unload(SpineDef.spine_UI_Map_Cloud04_json);
		SpineData.unload(SpineDef.spine_PC_tapUI_json);
		SpineData.unload(SpineDef.spine_UI_Zjm_Show_ck_json);
		SpineData.unload(SpineDef.spine_UI_Zjm_Show_task_json);
		SpineData.unload(SpineDef.spine_UI_Zjm_Lock_json);
		ResourceManager.unload(AudioDef.Sound_locked_ogg);
		ResourceManager.unload(TextureDef.ui_yun);

	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent msg) {
		return false;
	}

	/**
	 * Applies fling momentum and clamps. Velocity drops by 10% per frame and snaps to 0 below 1,
	 * e.g. 20 stops after 29 frames. It then hands the offset to the background.
	 */
	void updateMapMove() {

		if (FlingV != 0) {
			worldX += FlingV;

			if (worldX > MaxMoveWidth) {
				worldX = MaxMoveWidth;
			} else if (worldX < 0) {
				worldX = 0;
			}

			FlingV *= 0.90f;
			if (Math.abs(FlingV) < 1) {
				FlingV = 0;
			}
		}

		if (FlingH != 0) {
			worldY += FlingH;

			if (worldY > MaxMoveHeight) {
				worldY = MaxMoveHeight;
			} else if (worldY < 0) {
				worldY = 0;
			}

			FlingH *= 0.90f;

			if (Math.abs(FlingH) < 1) {
				FlingH = 0;
			}
		}

		bg.update(worldX, worldY);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		if (canWorldMapMove()) {
			Push_start_X = worldX + x;
			Push_start_Y = worldY - y;
		}
		return super.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		if (!UI_MainMenu.showbottom_ui && canWorldMapMove()) {
			worldX = -x + Push_start_X;
			if (worldX > MaxMoveWidth) {
				worldX = MaxMoveWidth;
			} else if (worldX < 0) {
				worldX = 0;

			}
			worldY = Push_start_Y + y;
			if (worldY > MaxMoveHeight) {
				worldY = MaxMoveHeight;
			} else if (worldY < 0) {
				worldY = 0;
			}
			ismove = true;
		}
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		ismove = false;
		updateToCurUI();
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		ismove = false;
		if (!UI_MainMenu.showbottom_ui && canWorldMapMove()) {
			FlingV = -velocityX / (40 * GameConfig.f_zoom);
			FlingH = velocityY / (40 * GameConfig.f_zoom);
		}
		return false;
	}

	public boolean canWorldMapMove() {
		return true;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ad5.reset();
		ui.onTouchEvent(event);

		if (!UI_MainMenu.ontapTouchEvent(event)) {
			if (UI_MainMenu.showbottom_ui) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					UI_MainMenu.closeBottomMenu();
				}
			}
			UI_MainMenu.bottom_ui.onTouchEvent(event);
		}

		if (!UI_MainMenu.showbottom_ui) {
			UI_MainMenu.top_ui.onTouchEvent(event);

			// touchedUpbtn marks a tap already handled by a button and swallows exactly one event,
			// so that tap does not also reach the icons.
			if (UI_MainMenu.touchedUpbtn) {
				UI_MainMenu.touchedUpbtn = false;
			} else {
				for (int j = 0; j < worldMapIconList.size(); j++) {
					WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
					actor.onTouchEvent(event);
				}
			}
		}

	}

	/**
	 * Finds the clamped scroll that would centre the current stage, the same value the "now"
	 * button jumps to. The button shows with a down arrow when the view is past it and an up arrow
	 * when before it. E.g. worldY 500 against a target of 300 shows imgDown, and equal values hide
	 * all three.
	 */
	public void updateToCurUI() {
		float x = 0;
		float y = 0;
		CCImageView imgUp = (CCImageView) ui.getComponent("fight_model_picup");
		CCImageView imgDown = (CCImageView) ui.getComponent("fight_model_picdown");
		CCButton button = (CCButton) ui.getComponent("fight_model_Button_now");
		int curStage = GameNetData.getCurStage(GameNetData.isHardModel);
		for (int i = 0; i < worldMapIconList.size(); i++) {
			WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(i);
			if (actor.getStageId() == curStage) {
				x = actor.getX() * GameConfig.f_zoom;
				y = actor.getY() * GameConfig.f_zoom;
				break;
			}
		}
		float tempWorldX = x - GameConfig.SW / 2;
		float tempWorldY = y - GameConfig.SH / 2;
		tempWorldX = tempWorldX > MaxMoveWidth ? MaxMoveWidth : tempWorldX < 0 ? 0 : tempWorldX;
		tempWorldY = tempWorldY > MaxMoveHeight ? MaxMoveHeight : tempWorldY < 0 ? 0 : tempWorldY;
		if (worldY > tempWorldY) {
			button.setVisible(true);
			imgUp.setVisible(false);
			imgDown.setVisible(true);
		} else if (worldY < tempWorldY) {
			button.setVisible(true);
			imgUp.setVisible(true);
			imgDown.setVisible(false);
		} else {
			button.setVisible(false);
			imgUp.setVisible(false);
			imgDown.setVisible(false);
		}

	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {

		if (UI_MainMenu.onTouchBottom(ui, event, true)) {
			System.out.println("UI_MainMenu.onTouchBotto");
		}

		// Jumps the view to the current stage using the same centring and clamping as initialize.
		if (event.isUiACTION_UP(ui, "fight_model_Button_now")) {
			float x = 0;
			float y = 0;
			int curStage = GameNetData.getCurStage(GameNetData.isHardModel);
			for (int i = 0; i < worldMapIconList.size(); i++) {
				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(i);
				if (actor.getStageId() == curStage) {
					x = actor.getX() * GameConfig.f_zoom;
					y = actor.getY() * GameConfig.f_zoom;
					break;
				}
			}
			worldX = x - GameConfig.SW / 2;
			worldY = y - GameConfig.SH / 2;
			worldX = worldX > MaxMoveWidth ? MaxMoveWidth : worldX < 0 ? 0 : worldX;
			worldY = worldY > MaxMoveHeight ? MaxMoveHeight : worldY < 0 ? 0 : worldY;
			updateToCurUI();

		} else if (event.isUiACTION_UP(ui, UIStr.json_xuanguan_back)) {

			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.ResetToRunModule(new UI_MainMenu());
			UI_MainMenu.touchedUpbtn = true;

		} else if (event.isUiACTION_UP(ui, "fight_model_Button_difficultoff")) {
			// The hard-mode button does nothing until tutorial 41 is recorded.
			if (teachData.TDRECORD[41]) {
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				if (!GameNetData.isHardModel) {
					GameNetData.isHardModel = true;
					resetWorldmapiconActor(GameNetData.isHardModel);
				}
				UI_MainMenu.touchedUpbtn = true;
			}
		} else if (event.isUiACTION_UP(ui, "fight_model_Button_normaloff")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			if (GameNetData.isHardModel) {
				GameNetData.isHardModel = false;
				resetWorldmapiconActor(GameNetData.isHardModel);
			}
			UI_MainMenu.touchedUpbtn = true;
		} else if (event.startWithUiACTION_UP(ui, "WorldmapiconActor")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			if (ismove) {
				ismove = false;
			} else {
				int i = 0;
				int j = 0;
				String nameId = ui.getName();
				j = Integer.parseInt(nameId.substring(17));

				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
				i = actor.getStageId();
				System.out.println("index =" + j + "  stageId=" + i);
				int adventure_type = Data_Load.readValueInt("data/localData/tbl_adventure",
						String.valueOf(i), "type");
				// Hard mode only enters stages of type 2 or 8; other taps are ignored before any
				// state changes.
				if (GameNetData.isHardModel && adventure_type != 2 && adventure_type != 8) {
					return;
				}
				if (GameNetData.isHardModel) {
					lastHardStage = i;
				} else {
					lastNormalStage = i;
				}
				// Locked stages show a message in which "*" is replaced by the unlock value from
				// getTeam.
				if (i > actor.getMaxOpenStage()) {
					String s = LangUtil.getLangString(StringConfig.msg_FightChallenge);
					FontUtil.getDefalutFont(s);

					s = s.replace("*", String.valueOf(getTeam(i)));
					GameManager.popUpModule(new UI_Message(-5, s));
				}
				else {
					// Stages flagged OUYU1 go to the lianOu game once per stage (ids in ouyuStage
					// are skipped). This needs vip exp of at most 60, veg "10" absent or below 4
					// in field 7, and type 1, 2 or 5.
					JsonValue jsv = Data_Load.readValue("data/localData/tbl_adventure_monster", String.valueOf(i));
					int ouyu = jsv.getInt("OUYU1");
					if (ouyu == 1) {
						boolean hasEnter = false;
						for (int idd = 0; idd < GameNetData.ouyuStage.size(); idd++) {
							if (i == GameNetData.ouyuStage.get(idd)) {
								hasEnter = true;
							}
						}
						boolean canOuyu = false;
						String[] vegObj = DanjiData.userData.getVeg(10 + "");
						int vipexp = GameNetData.getInstance().getVipExp();
						if (vegObj == null) {
							if (vipexp <= 60) {
								canOuyu = true;
							}
						} else {
							int star = Integer.valueOf(vegObj[7]);
							if (star < 4 && vipexp <= 60) {
								canOuyu = true;
							} 
						}
						if (canOuyu && !hasEnter && (adventure_type == 1 || adventure_type == 2 || adventure_type == 5)) {
							startLianOuGame(i);
							return;
						}
					}
					// The reward stage sends a StartAwardBattleReq instead of changing modules.
					// startRewardGame takes the StartAwardBattleAck that carries the battle key.
					if (actor.getStageId() == rewardIndex) {
						StartAwardBattleReq.request(Netsender.getSocket(), true);
						CollectData.youxigongnengCollectData(2);
					} else if (actor.getStageId() == nianShouIndex) {
						GameManager.ChangeModule(new UI_FightPrepare(i, actor));
					} else if (adventure_type == 4 && !GameNetData.isHardModel) {// 直接进 直接结算
						GameManager.ChangeModule(new UI_FightPrepare(i, actor));
					} else {
						int isunlockstage;
						if (GameNetData.isHardModel)
							PlayerHardAdvsReq.request(Netsender.getSocket(), false);

						// With friend ranking on, stages flagged in tbl_adventure stay behind an
						// unlock screen until GameNetData.unlockStage reaches them. The English
						// build reads "unlockEn" and resets its revive count.
						if (Config.showFriendsRank) {
							if (Config.config_en) {
								GameNetData.fuhuoCounte_en = 0;
								isunlockstage = Data_Load.readValueInt("data/localData/tbl_adventure",
										String.valueOf(i), "unlockEn");
							} else {
								isunlockstage = Data_Load.readValueInt("data/localData/tbl_adventure",
										String.valueOf(i), "unlockStage");
							}
							if (isunlockstage == 1 && GameNetData.unlockStage < i) {
								if (Config.config_en) {
									GameManager.ChangeModule(new UI_unlockMapIcon(i));
									return;
								} else {
									GameManager.ChangeModule(new UI_unlockMapIcon_zh());
									return;
								}
							}
						}
						GameManager.ChangeModule(new UI_FightPrepare(i, actor));

					}

				}
			}
		} else if (event.isUiACTION_UP(ui, "fight_model_Button_tz")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_FightChallenge());
			UI_MainMenu.touchedUpbtn = true;
		} else if (event.isUiACTION_UP(ui, "fight_model_Button_jjc")) {
			if (GameConfig.danJi) {// 单机
				if (Platform.platform.isRankEnable()) {
					Platform.platform.showRank();
				}
			} else {
				// Ranks are fetched first when the list is empty; otherwise the rank module opens
				// straight away.
				if (GameNetData.ADRankArrayList.size() == 0) {
					AdvRankReq.request(Netsender.getSocket(), true);
				} else {
					GameManager.forbidModule(new UI_ranks());
				}
			}
			UI_MainMenu.touchedUpbtn = true;

		}
		else if (event.isUiACTION_UP(ui, "fight_model_Button_changwan")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			int id = Config.isIos() ? 1003 : 4;
			GameManager.forbidModule(new UI_gitSpecial(id));
		} else if (event.isUiACTION_UP(ui, "fight_model_Button_xinshou")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			int id = Config.isIos() ? 1001 : 2;
			GameManager.forbidModule(new UI_gitSpecial(id));
		}
		else if (event.isUiACTION_UP(ui, "fight_model_Button_tanchu")) {
			if (step_ck > -1) {
				step_ck = 2;
			}
			if (step_ts > -1) {
				step_ts = 2;
			}
		} else if (event.isUiACTION_UP(ui, "fight_model_btlianou")) {
			GameManager.forbidModule(new UI_LianOu());
		} else if (event.isUiACTION_UP(ui, "fight_model_Button_pet")) {
			// The first pet visit sends the food request once and saves firstTimes = 1. Before
			// tutorial 71 a message is shown instead.
			if (teachData.TDRECORD[71]) {
				if (GameNetData.firstTimes == 0) {
					JsonDataReq.request(Netsender.getHttp(), JsonDataDef.getsendFoodRequst(), true);
					GameNetData.firstTimes = 1;
					GameNetData.getInstance().save();

				}
				GameManager.forbidModule(new UI_PetMain());
			} else {
				GameManager.popUpModule(new UI_Message(-5, StringConfig.msg_openPet));
			}
		}

	}

	/**
	 * Returns SceneData.getUnlockStage for the stage, the number inserted into the locked-stage
	 * message.
	 */
	private int getTeam(int stageId) {
		return SceneData.getUnlockStage(stageId);
	}

	/**
	 * Enters needInterStageID on behalf of another module, with the same lock check as a tap. Type
	 * 4 stages start directly; others overlay UI_FightPrepare. The last icon with a matching id is
	 * used, and the request is cleared in every branch.
	 */
	public void enterStageRepare() {

		if (needInterStageID != -1) {
			int stageId;
			WorldmapiconActor actor = null;
			for (int i = 0; i < worldMapIconList.size(); i++) {
				stageId = ((WorldmapiconActor) worldMapIconList.get(i)).getStageId();
				if (stageId == needInterStageID) {
					actor = (WorldmapiconActor) worldMapIconList.get(i);
				}
			}
			stageId = needInterStageID;
			int adventure_type = Data_Load.readValueInt("data/localData/tbl_adventure", String.valueOf(stageId), "type");
			if (stageId > actor.getMaxOpenStage()) {
				String s = LangUtil.getLangString(StringConfig.msg_FightChallenge);
				FontUtil.getDefalutFont(s);

				s = s.replace("*", String.valueOf(getTeam(stageId)));
				GameManager.popUpModule(new UI_Message(-5, s));
			} else {
				if (adventure_type == 4) {// 直接进 直接结算
					UI_FightPrepare.stageId = stageId;
					UI_FightPrepare.streightStartGame();
				} else {
					if (GameNetData.isHardModel)
						PlayerHardAdvsReq.request(Netsender.getSocket(),
								false);
					GameManager.forbidModule(new UI_FightPrepare(stageId, actor));
					haveotherModule = true;
				}
			}
			needInterStageID = -1;
		}
	}

	/**
	 * Sends the hard and normal stage list requests allowed by the two flags, unless local data is
	 * in use. This overload passes netDelegate to the normal request.
	 */
	public static void reqestStageData(boolean block, NetDelegate netDelegate) {

		if (!GameNetData.useLocalData) {
			if (reqestHardStage)
				PlayerHardAdvsReq.request(Netsender.getSocket(),
						block);
			if (reqestNormalStage)
				PlayerNormalAdvsReq.request(netDelegate,
						Netsender.getSocket(), block);

		}
	}

	public static void reqestStageData(boolean block) {
		if (!GameNetData.useLocalData) {
			if (reqestHardStage)
				PlayerHardAdvsReq.request(Netsender.getSocket(),
						block);

			if (reqestNormalStage)
				PlayerNormalAdvsReq.request(Netsender.getSocket(),
						block);
		}
	}

	@Override
	public void teachAction(int id, int index) {
		int stageId;
		switch (id) {
		case 8:
			switch (index) {
			case 0: {
				CollectData.xinshouyindaoCollectData(6);
				// Tutorial 8 uses the first icon in the list, whatever its stage id.
				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(0);
				// 拿到地图坐标
				float ex = actor.getAr().getRegionWidth() * actor.zoom;
				float ey = actor.getAr().getRegionHeight() * actor.zoom;
				float sx = ex / 2 + actor.getX() * actor.zoom - worldX;
				float sy = ey / 2 + actor.getY() * actor.zoom - worldY;
				teachData.next(this, sx, sy, ex, ey);
				break;
			}
			case 1: {
				teachData.next(this);
				WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(0);
				stageId = actor.getStageId();
				GameManager.forbidModule(new UI_FightPrepare(stageId, actor));
				CollectData.xinshouyindaoCollectData(7);
				haveotherModule = true;
				break;
			}
			}
			break;
		case 18:
			switch (index) {
			case 0:
				GameManager.forbidModule(new UI_Task());
				CollectData.xinshouyindaoCollectData(14);
				teachData.next(this);
				break;
			case 1:
				teachData.next(this);
				break;
			}
			break;
		case 21:
			switch (index) {
			case 0:
				CollectData.xinshouyindaoCollectData(16);
				for (int j = 0; j < worldMapIconList.size(); j++) {
					WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
					if (actor.getStageId() == 2) {
						GameManager.forbidModule(new UI_FightPrepare(actor.getStageId(), actor));
						break;
					}
				}
				teachData.next(this);
				break;
			case 1:
				CollectData.xinshouyindaoCollectData(17);
				teachData.next(this);
				break;
			}
			break;
		case 28:
			switch (index) {
			case 0: {
				// The highlight rect is given as centre point plus size, so half the width and
				// height is added to the button's corner.
				CCButton btn = (CCButton) UI_MainMenu.bottom_ui
						.getComponent("Interface2_card");
				float w = btn.getWidth();
				float h = btn.getHeight();
				float x = w / 2 + btn.getX();
				float y = h / 2 + btn.getY();
				teachData.next(this, x, y, w, h);
				break;
			}
			case 1: {
				UI_CardStrength mod = new UI_CardStrength();
				GameManager.forbidModule(mod);
				CollectData.xinshouyindaoCollectData(30);
				break;
			}
			case 2:
				teachData.next(this);
				break;
			}
			break;
		case 32:
		case 35:
		case 53:

			switch (index) {
			case 0:
				GameManager.ResetToRunModule(new UI_MainMenu());
				teachData.next(this);
				break;
			case 1:
				teachData.next(this);
				break;
			}
			break;
		case 41:

			switch (index) {
			case 0: {
				// Shows all mode buttons for the tutorial and highlights the hard button. Step 1
				// then switches to hard mode and rebuilds.
				ui.getComponent("fight_model_Button_difficult").setVisible(false);
				ui.getComponent("fight_model_Button_normal").setVisible(true);
				ui.getComponent("fight_model_Button_difficultoff").setVisible(true);
				ui.getComponent("fight_model_Button_normaloff").setVisible(true);
				CCButton hard = (CCButton) ui.getComponent("fight_model_Button_difficult");
				teachData.next(this, hard);
				break;
			}
			case 1:
				GameNetData.isHardModel = true;
				resetWorldmapiconActor(GameNetData.isHardModel);
				teachData.next(this);
				break;
			case 2:
				for (int j = 0; j < worldMapIconList.size(); j++) {
					WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
					if (actor.getStageId() == 1) {
						// 拿到地图坐标
						float ex = actor.getAr().getRegionWidth() * actor.zoom;
						float ey = actor.getAr().getRegionHeight() * actor.zoom;
						float sx = ex / 2 + actor.getX() * actor.zoom - worldX;
						float sy = ey / 2 + actor.getY() * actor.zoom - worldY;
						teachData.next(this, sx, sy, ex, ey);
						break;
					}
				}
				break;
			case 3:
				for (int j = 0; j < worldMapIconList.size(); j++) {
					WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
					if (actor.getStageId() == 1) {
						GameManager.forbidModule(new UI_FightPrepare(actor.getStageId(), actor));
						break;
					}
				}
				teachData.next(this);
				break;
			}
			break;

		case 43:
			switch (index) {
			case 0: {
				CCButton btn = (CCButton) UI_MainMenu.bottom_ui
						.getComponent("Interface2_card");

				float w = btn.getWidth();
				float h = btn.getHeight();
				float x = w / 2 + btn.getX();
				float y = h / 2 + btn.getY();
				teachData.next(this, x, y, w, h);
				break;
			}
			case 1: {
				UI_CardStrength mod = new UI_CardStrength();
				GameManager.forbidModule(mod);
				teachData.next(this);
				break;
			}
			case 2:
				teachData.next(this);
				break;
			}
			break;
		case 46:
			switch (index) {
			case 0: {
				CCButton btn = (CCButton) ui
						.getComponent("fight_model_Button_tz");
				teachData.next(this, btn);
				break;
			}
			case 1:
				GameManager.forbidModule(new UI_FightChallenge());
				break;
			}

			break;
		case 47:
			switch (index) {
			case 0: {
				CCButton btn = (CCButton) ui
						.getComponent("fight_model_Button_tz");
				teachData.next(this, btn);
				break;
			}
			case 1:
				GameManager.forbidModule(new UI_FightChallenge());
				break;
			}
			break;
		case 51:
			switch (index) {
			case 0:
				for (int j = 0; j < worldMapIconList.size(); j++) {
					WorldmapiconActor actor = (WorldmapiconActor) worldMapIconList.get(j);
					if (actor.getStageId() == 5) {
						// 拿到地图坐标
						float ex = actor.getAr().getRegionWidth() * actor.zoom;
						float ey = actor.getAr().getRegionHeight() * actor.zoom;
						float sx = ex / 2 + actor.getX() * actor.zoom - worldX;
						float sy = ey / 2 + actor.getY() * actor.zoom - worldY;
						teachData.next(this, sx, sy, ex, ey);
						break;
					}
				}
				break;
			case 1:
				// Step 1 of tutorial 51 starts the reward battle through the same request as
				// tapping the reward stage.
				StartAwardBattleReq.request(Netsender.getSocket(), true);
				teachData.next(this);
				break;
			}
			break;
		case 71:

			switch (index) {
			case 0: {
				CCButton btn = (CCButton) ui
						.getComponent("fight_model_Button_pet");
				teachData.next(this, btn);
				break;
			}
			case 1:
				UI_MainMenu.resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				if (GameNetData.firstTimes == 0) {
					JsonDataReq.request(Netsender.getHttp(), JsonDataDef.getsendFoodRequst(), true);
					GameNetData.firstTimes = 1;
					GameNetData.getInstance().save();

				}
				GameManager.forbidModule(new UI_PetMain());
				teachData.next(this);
				break;
			case 2:
				teachData.next(this);
				break;
			}

			break;
		}
	}

	/**
	 * Starts the reward battle: stage 4001, game type 5, the battle key from the ack, replacing
	 * the module stack with the GameFight instance.
	 */
	public static void startRewardGame(StartAwardBattleAck ack) {
		GameNetData.getInstance().setStageID(4001);
		GameFight.getInstance().setGame_type(5);
		GameFight.getInstance().setGameBattleKey(ack.getBattleKey());
		GameManager.ResetToRunModule(GameFight.getInstance());
	}

	/**
	 * Starts the lianOu battle on the given stage as game type 6.
	 */
	public static void startLianOuGame(int id) {
		GameNetData.getInstance().setStageID(id);
		GameFight.getInstance().setGame_type(6);
		GameManager.ResetToRunModule(GameFight.getInstance());
	}

	/**
	 * Starts the nianShou battle (stage 1009, type 7) and restarts the countdown at a random 6 to
	 * 10 inclusive.
	 */
	public static void startNianShou() {
		GameNetData.nianShouNext = MathUtils.random(6, 10);
		GameNetData.getInstance().setStageID(1009);
		GameFight.getInstance().setGame_type(7);
		GameManager.ResetToRunModule(GameFight.getInstance());
	}

	/**
	 * Gift buttons whose spines are set in initialize and updated each frame by run.
	 */
	CCButton buttonGiftSpe;
	CCButton buttonGiftSpe1;
}
