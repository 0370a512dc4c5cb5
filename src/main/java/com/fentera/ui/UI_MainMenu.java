/*
 * Runs the game's main menu screen. loadAssetManager queues textures, atlases, spine and particle
 * data and builds four Component trees (main, bottom panel, bottom backdrop, top bar); initialize
 * wires them up, and after that run() updates and paint() draws every frame. The top bar
 * (currencies, energy, scrolling notice) and the sliding bottom panel (shortcut buttons with
 * red-dot hints) live in static fields behind public static init, update, paint and touch methods.
 * Those static methods need initTopMenu and initBottomMenu to have run, which initialize does once
 * the components exist. Touches go first to the tap animation that toggles the bottom panel, then
 * to the panel, and only while it is closed to the main layout and building buttons. Releases on
 * named components open other modules through GameManager.
 */
package com.fentera.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.net.NetDelegate;
import com.net.Request;
import com.protocol.AckBean;
import com.protocol.request.JsonDataReq;
import com.protocol.request.MailShowMsgReq;
import com.protocol.request.NewcourseEndReq;
import com.protocol.request.NoticesShowReq;
import com.fentera.Config;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.TextBox;
import com.fentera.Teaching.teachData;
import com.fentera.data.GameNetData;
import com.fentera.data.localData.Data_Load;
import com.fentera.game.Effect;
import com.fentera.key.SocoKeyEvent;
import com.fentera.lua.LuaEngine;
import com.fentera.net.Netsender;
import com.fentera.net.cdn.DownLoadManager;
import com.fentera.net.danji.JsonDataDef;
import com.fentera.net.danji.util.GameUtil;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.resource.StringConfig;
import com.fentera.resource.TextureDef;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabel;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import java.util.ArrayList;
import java.util.Date;

public class UI_MainMenu extends Module implements NetDelegate {
	/**
	 * Slot i lines up with GameNetData.isHintList[i]; initialize fills slots 0 (mail), 1, 3 and 4
	 * from the main and bottom layouts.
	 */
	private static CCButton[] btnHint = new CCButton[5];
	/**
	 * Cached x and y of each hint button, read in initialize before initBottomMenu moves bottom_ui
	 * off screen; paintBottomUi places the red circles from these values, not from the buttons'
	 * live positions.
	 */
	private static float[][] hintYX = new float[5][2];
	/**
	 * Bottom-screen ids compared with Bottom_chose_index in onTouchBottom, so pressing the
	 * shortcut for the screen already recorded as chosen does nothing.
	 */
	public static final int BOTTOM_CARD = 0;
	public static final int BOTTOM_BAG = 1;
	public static final int BOTTOM_RENWU = 2;
	public static final int BOTTOM_FRIEND = 3;
	public static final int BOTTOM_QIANDAO = 4;
	public static final int BOTTOM_GEM = 5;
	public static final int BOTTOM_GOLD = 6;
	public static final int BOTTOM_TILI = 7;
	public static final int BOTTOM_GIFT = 8;
	public static final int BOTTOM_PET = 9;
	/**
	 * True while the bottom panel is open or opening; while it is true, onTouchEvent keeps touches
	 * away from the main layout and paintBottomUi draws the backdrop.
	 */
	static boolean showbottom_ui;
	private Component ui;
	static Component bottom_ui, top_ui, bottom_ui_back;
	static CCImageView setHint;
	static CCButton setOut, setIn;
	/**
	 * bottom_ui_move is the panel's current x offset and bottom_ui_move_end its target: 0 means
	 * open and -bottom_ui.getWidth() means closed; updateBottomMenu steps the first toward the
	 * second each frame.
	 */
	static float bottom_ui_move, bottom_ui_move_end, bottom_ui_move_endright,
			bottom_ui_moveright;
	public static boolean isInCard, touchedUpbtn;

	/**
	 * Tap animation drawn at the panel's arrow buttons; its collision rectangle is the hit area
	 * that isCollisonTap tests to toggle the panel.
	 */
	public static SpineUtil spineTap;

	public static float spinetap_x;
	public static float spinetap_y;
	/**
	 * Name of the action last set on spineTap, checked before each setAction so a looping action
	 * is not restarted every frame.
	 */
	public static String spinetapName = "use_off";
	static CCImageView imgGem, imgTili, imgTiliFenGe, imgKaiXin, imgGold,
			imgMailHint;
	/**
	 * Player level each building button needs, indexed like btnList; paint compares it with the
	 * player level for every index except 1.
	 */
	static int[] unlockLv;
	static float move_step, move_stepright;
	/**
	 * Frame counter that staggers the three currency effects; updateTopMenu wraps it after 250, so
	 * the cycle is 251 calls long.
	 */
	public static int effectTime;
	static CCLabelAtlas tiliAtlas, maxTiliAtlas, happyValueAtlas;
	public static CCImageView imgHint;
	static Effect EffCurrency01, EffCurrency02, EffCurrency03;
	/**
	 * Index of the bottom screen currently recorded as chosen, or -1 for none; resetBottom acts
	 * only when it is not -1.
	 */
	public static int Bottom_chose_index = -1;

	/**
	 * One lock animation per building button, same index as btnList.
	 */
	static SpineUtil[] lockSpine;
	static CCButton btnAddTili;
	public static CCButton btnGiftBottom;
	public static SpineUtil spinebtnGiftBottom;
	/**
	 * Scrolling notice label inside the top bar's notice image; its x is gongGao_x, which
	 * updateTopMenu moves left each frame.
	 */
	public static CCLabel labGongGao;
	public static int PHYSICAL_CD;
	/**
	 * Rewritten by every paintBottomUi call: true when any hint flag other than slot 0 is set.
	 * updateBottomMenu reads it to choose the closed-panel tap animation.
	 */
	public static boolean haveimgHint;
	/**
	 * When true, the next updateTopMenuData rebuilds the notice text through updateGongGao, and
	 * updateTopMenu holds the label still until that happens.
	 */
	public static boolean isFreshGongGao;
	/**
	 * updateTopMenu treats 0 as no notice request sent yet, sets 1 after sending one, and
	 * re-requests on a timer only while it holds a millisecond timestamp above 1.
	 */
	public static long gongGaoTime;
	public static float gongGao_x;
	public static String gongGaoStr;
	/**
	 * Set at the end of initialize and consumed on the first run() call, so
	 * Platform.platform.budan() runs once per initialize.
	 */
	public static boolean isbudan = false;
	/**
	 * Card draw constants read in initialize; choukaForFree multiplies gold_cd by 60*1000
	 * (minutes) and diamond_cd by 60*60*1000 (hours). freeCardCount caps how many gold draws count
	 * as free.
	 */
	public static int diamond_cd, gold_cd, freeCardCount;
	private SpineUtil challengSpine, shopSpine, chuangguanSpine, kxfarmSpine,
			choukaSpine, kxshopSpine, areanaSpine, baoshiSpine;
	private SpineUtil JTspineR, JTspineL;

	/**
	 * Queues every asset the menu uses, builds the four Component trees and their atlases, then
	 * waits for loading to finish. It must run before initialize, which reads components and atlas
	 * regions from these trees and caches, and release unloads the same set.
	 */
	@Override
	public void loadAssetManager() {

		ResourceManager.addTexture(TextureDef.ui_main_newback00_png);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_MainInterface_1Texture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_MainInterface_2Texture_atlas);
		SpineData.load(SpineDef.spine_UI_Zjm_Cg_json);
		SpineData.load(SpineDef.spine_UI_Zjm_Ck_json);
		SpineData.load(SpineDef.spine_UI_Zjm_Nc_json);
		SpineData.load(SpineDef.spine_UI_Zjm_Sd_json);
		SpineData.load(SpineDef.spine_UI_Zjm_Lock_json);
		SpineData.load(SpineDef.spine_UI_Zjm_Gift_json);
		ResourceManager.addTextureAtlas(OtherImageDef.headTexture_atlas);
		ResourceManager.addParticle(ParticleDef.particle_EFF_NOTICE_ICON_p);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_MainInterface_1_json));
		ui.loadAllTextureAtlas(false);

		SpineData.load(SpineDef.spine_PC_tapUI_json);

		// The bottom panel's layout file comes from Config.getBottomUIJson() instead of a fixed
		// CocoUIDef entry.
		bottom_ui = Component.load(ResourceManager.getFile(Config.getBottomUIJson()));
		bottom_ui.loadAllTextureAtlas(false);

		bottom_ui_back = Component.load(ResourceManager.getFile(CocoUIDef.uijson_MainInterface_4_json));
		bottom_ui_back.loadAllTextureAtlas(false);

		SpineData.load(SpineDef.spine_PC_tapUI_json);

		top_ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_MainInterface_3_json));
		top_ui.loadAllTextureAtlas(false);
		ResourceManager.addParticle(ParticleDef.particle_EFF_Currency01_p);
		ResourceManager.addParticle(ParticleDef.particle_EFF_Currency02_p);
		ResourceManager.addParticle(ParticleDef.particle_EFF_Currency03_p);
		ResourceManager.addTexture(TextureDef.buildname_ui_main_card02_png);
		ResourceManager.addTexture(TextureDef.buildname_ui_main_farm_png);
		ResourceManager.addTexture(TextureDef.buildname_ui_main_Normal06_png);
		ResourceManager.addTexture(TextureDef.buildname_ui_main_shop07_png);

		// Waiting here means the atlas regions that initialize fetches from the caches are already
		// present.
		ResourceManager.waitLoadFinsh();

	}

	/**
	 * Builds the screen state in a fixed order: ad slot, component init and listeners, top bar,
	 * building buttons and spines, gift buttons, page indicator geometry, cached hint positions,
	 * bottom panel, head and levels, then teaching and daily checks, card constants, the full card
	 * catalogue and platform-specific visibility. It returns false.
	 */
	@Override
	public boolean initialize() {
		Ad5.resetAll(); // 重置所有广告
		ad5 = Ad5.getAd5(0);
		bottom_ui.init();
		ui.init();
		ui.addUITouchListener(this);
		bottom_ui.init();
		bottom_ui.addUITouchListener(this);
		bottom_ui_back.init();
		bottom_ui_back.addUITouchListener(this);
		top_ui.init();
		top_ui.addUITouchListener(this);

		// Red dot on the activity button; run() shows it from GameNetData.showDot and
		// onUITouchEvent hides it when the activity button is released.
		imgDot = (CCImageView) ui.getComponent("Interface2_huodongR");

		GameNetData.isInFarm = false;
		GameNetData.isShowHappy = false;
		// Needs top_ui.init() above, because it fetches top bar components and positions the
		// currency effects from them.
		initTopMenu();
		btnJTleft = (CCButton) ui.getComponent("Interface_rightarrow");
		btnJTright = (CCButton) ui.getComponent("Interface_rightarrow_1");
		btnJTright.setVisible(false);
		btnJTleft.setVisible(false);
		mobileLeftTime = (CCLabelAtlas) ui
				.getComponent("Interface_yidong1");
		imgMobile = (CCImageView) ui.getComponent("Interface_yidong");
		shopSpine = new SpineUtil();
		shopSpine.init(SpineDef.spine_UI_Zjm_Sd_json, SpineDef.UI_Zjm_Sd_std);

		chuangguanSpine = new SpineUtil();
		chuangguanSpine.init(SpineDef.spine_UI_Zjm_Cg_json, SpineDef.UI_Zjm_Cg_std);

		challengSpine = new SpineUtil(); // no spine

		kxfarmSpine = new SpineUtil();
		kxfarmSpine.init(SpineDef.spine_UI_Zjm_Nc_json, SpineDef.UI_Zjm_Nc_std);

		choukaSpine = new SpineUtil();
		choukaSpine.init(SpineDef.spine_UI_Zjm_Ck_json, SpineDef.UI_Zjm_Ck_std1);

		kxshopSpine = new SpineUtil();
		AtlasRegion back1 = ResourceManager.getAtlasRegionByTexture(TextureDef.ui_main_newback00_png);
		imgback = new CCImageView("back1", back1);

		// Takes the larger of the two zoom factors, e.g. f_zoom 1.2 and f_zoomy 1.5 give 1.5, so
		// the background scales by the bigger one.
		float zoom = GameConfig.f_zoom >= GameConfig.f_zoomy ? GameConfig.f_zoom
				: GameConfig.f_zoomy;
		imgback.setZoom(zoom);

		AtlasRegion currentPageRegion = ResourceManager
				.getTextureAtlasRegionFromCache(TextureDef.buildname_ui_main_shop07_png);
		// imgPage and imgPageAn both use the shop name texture; below, their widths and heights
		// only feed the page indicator geometry.
		imgPage = new CCImageView("page", currentPageRegion);

		AtlasRegion pageAnRegion = ResourceManager
				.getTextureAtlasRegionFromCache(TextureDef.buildname_ui_main_shop07_png);
		imgPageAn = new CCImageView("pageAn", pageAnRegion);

		// Insertion order fixes each button's index (0 shop, 1 farm, 2 flashcard, 3 ChuangGuan).
		// unlockLv, lockSpine, imgIconName, run's layout and teachAction index by it, and
		// onUITouchEvent and run's teaching loop match the button names.
		btnList = new ArrayList<CCButton>();
		imgIconName = new CCImageView[4];

		// All four buttons share one building image region; the spine set on each one, plus the
		// name image painted over it, tells them apart.
		AtlasRegion back = ResourceManager
				.getAtlasRegion(CocoUIDef.MainInterface_1_ui_main_building_png);
		AtlasRegion temp = ResourceManager.getTextureAtlasRegionFromCache(TextureDef.buildname_ui_main_shop07_png);
		CCButton btn = new CCButton("shop", back);
		btn.setSpine(shopSpine);
		btnList.add(btn);
		imgIconName[0] = new CCImageView("shop", temp);

		temp = ResourceManager.getTextureAtlasRegionFromCache(TextureDef.buildname_ui_main_farm_png);
		btn = new CCButton("farm", back);
		btn.setSpine(kxfarmSpine);
		btnList.add(btn);
		imgIconName[1] = new CCImageView("farm", temp);

		temp = ResourceManager.getTextureAtlasRegionFromCache(TextureDef.buildname_ui_main_card02_png);
		btn = new CCButton("flashcard", back);
		btn.setSpine(choukaSpine);
		btnList.add(btn);
		imgIconName[2] = new CCImageView("chouka", temp);

		temp = ResourceManager.getTextureAtlasRegionFromCache(TextureDef.buildname_ui_main_Normal06_png);
		btn = new CCButton("ChuangGuan", back);
		btn.setSpine(chuangguanSpine);
		btnList.add(btn);
		imgIconName[3] = new CCImageView("chuangguan", temp);

		// Base position of the first building button in scaled screen units; run() derives every
		// button's position from it.
		btn_x = 120 * GameConfig.f_zoomx;
		btn_y = 451 * GameConfig.f_zoomy;

		for (int i = 0; i < btnList.size(); i++) {
			btnList.get(i).addUITouchListener(this);
		}
		// Lock animations start in the lock action; run() plays the unlock action when
		// UI_unlockCaution.showMainmenu for that index becomes 2.
		lockSpine = new SpineUtil[btnList.size()];
		for (int i = 0; i < lockSpine.length; i++) {
			lockSpine[i] = new SpineUtil();
			lockSpine[i].init(SpineDef.spine_UI_Zjm_Lock_json, SpineDef.UI_Zjm_Lock_lock);
		}
		// Only index 1 reads a level from tbl_unlock_lv; the others stay 0, so paint's level check
		// never locks them.
		unlockLv = new int[btnList.size()];
		unlockLv[0] = 0;
		unlockLv[1] = Data_Load.readValueInt("data/localData/tbl_unlock_lv", "UNLOCK_5",
				"lv");
		unlockLv[2] = 0;
		unlockLv[3] = 0;

		spineGift = new SpineUtil();
		spineGift.init(SpineDef.spine_UI_Zjm_Gift_json, SpineDef.UI_Zjm_Gift_std);
		spineGiftSpe = new SpineUtil();
		// The YIDONG_KG constant must parse as an integer or parseInt throws. Value 1 turns on
		// Config.yiDongBaoyue10, which picks the std6 gift animation, steers updateMobileLeftTime
		// and makes the Interface_butyueka button open UI_gitSpecial(-100).
		int mobileValue = Integer.parseInt(GameUtil
				.getConstantValue("YIDONG_KG"));
		if (mobileValue == 1) {
			Config.yiDongBaoyue10 = true; // 移动包月10开关

			UI_gitSpecial.setMobileData();
		} else {
			Config.yiDongBaoyue10 = false;
		}
		if (Config.yiDongBaoyue10) {

			spineGiftSpe.init(SpineDef.spine_UI_Zjm_Gift_json, SpineDef.UI_Zjm_Gift_std6);
		} else {

			spineGiftSpe.init(SpineDef.spine_UI_Zjm_Gift_json, SpineDef.UI_Zjm_Gift_std4);
		}
		buttonGift = (CCButton) ui.getComponent("Interface_butgift");
		buttonGift.setSpine(spineGift);
		buttonGiftSpe = (CCButton) ui.getComponent("Interface_butyueka");
		buttonGiftSpe.setSpine(spineGiftSpe);

		// Spreads the two gift buttons apart vertically, 10 zoomed units up and 10 down.
		buttonGift.setWorldXY(0, 10 * GameConfig.f_zoom);
		buttonGiftSpe.setWorldXY(0, -10 * GameConfig.f_zoom);
		// With Config.isXiaoMiUI both gift buttons are hidden. Otherwise the gift button shows,
		// and the second one shows only when not on iOS; updateMobileLeftTime may change that
		// later while yiDongBaoyue10 is on.
		if (Config.isXiaoMiUI) {
			// 小米隐藏按钮
			buttonGift.setVisible(false);
			buttonGiftSpe.setVisible(false);
		} else {
			buttonGift.setVisible(true);
			if (!Config.isIos()) {
				buttonGiftSpe.setVisible(true);
			} else {
				buttonGiftSpe.setVisible(false);
			}
		}

		imgPageBack = (CCPanel) ui.getComponent("Interface_Scrollbars");
		pageNum = 3;

		// The indicator track is split into pageNum equal slots inside a 3-unit margin on each
		// side. With backX 100, width 306, zoom 1, pageNum 3 and imgPageAn width 20: slot width
		// (306-6)/3 = 100, start = 100 + 3 + (100-20)/2 = 143, and page_move_w is 100.
		start_page_x = imgPageBack.getX()
				+ 3f
				* GameConfig.f_zoomx
				+ (((imgPageBack.getWidth() - 3f * 2 * GameConfig.f_zoomx) / pageNum - imgPageAn
						.getWidth()) / 2);
		// Centres the smaller page image inside imgPageAn, horizontally here and vertically in
		// page_y.
		page_x = start_page_x
				+ (imgPageAn.getWidth() - imgPage.getWidth()) / 2;

		page_move_w = (imgPageBack.getWidth() - 3f * 2 * GameConfig.f_zoomx)
				/ pageNum;
		page_back_x = imgPageBack.getX();
		page_back_y = imgPageBack.getY();
		page_y = page_back_y
				+ (imgPageBack.getHeight() - imgPage.getHeight()) / 2;

		btnHead = (CCButton) ui.getComponent("Interface_playerhead");

		vipLevelAtlas = (CCLabelAtlas) ui.getComponent("Interface_AtlasLabel1");

		// Slot 2 of btnHint is not assigned here, and slot 0 comes from the main layout while
		// slots 1, 3 and 4 come from the bottom panel.
		btnHint[0] = (CCButton) ui.getComponent("Interface_mail");// email
		btnHint[1] = (CCButton) bottom_ui.getComponent("Interface2_card");// card
		btnHint[3] = (CCButton) bottom_ui.getComponent("Interface2_mission");// renwu
		btnHint[4] = (CCButton) bottom_ui.getComponent("Interface_qiandao");// qiandao
		hintYX[0][0] = btnHint[0].getX();
		hintYX[0][1] = btnHint[0].getY();
		hintYX[1][0] = btnHint[1].getX();
		hintYX[1][1] = btnHint[1].getY();
		hintYX[3][0] = btnHint[3].getX();
		hintYX[3][1] = btnHint[3].getY();
		hintYX[4][0] = btnHint[4].getX();
		hintYX[4][1] = btnHint[4].getY();

		// Runs after the hint positions are cached, because it moves bottom_ui to its closed
		// offset.
		initBottomMenu();

		imgMailHint = (CCImageView) ui.getComponent("Interface_mail_red");
		updateHead();
		teamLevelAtlas = (CCLabelAtlas) ui
				.getComponent("Interface_headlvnum");

		// Opens the daily module automatically only when teachings 3, 7, 54 and 36 cannot start,
		// UI_daily2 reports something to collect and showSign is set. Clearing showSign stops it
		// reopening on the next initialize.
		if (!teachData.canStartTeach(3) && !teachData.canStartTeach(7)
				&& !teachData.canStartTeach(54) && !teachData.canStartTeach(36)
				&& UI_daily2.checkisGet() && GameNetData.showSign) {
			GameManager.ChangeModule(new UI_daily2(true));
			GameNetData.showSign = false;
		}
		// While teaching 33 can start, the page selection begins at 1 instead of 0.
		if (teachData.canStartTeach(33)) {
			list_chose = 1;
		}

		// Sends NewcourseEndReq once the normal stage progress passes 4 while teaching 54 can
		// still start.
		if (GameNetData.getNormalMaxStage() > 4
				&& teachData.canStartTeach(54)) {

			NewcourseEndReq.request(Netsender.getSocket(), true);
		}

		diamond_cd = Data_Load.readValueInt("data/localData/tbl_constant",
				"CARD_DIAMOND_CD", "v");
		gold_cd = Data_Load.readValueInt("data/localData/tbl_constant", "CARD_GOLD_CD",
				"v");
		freeCardCount = Data_Load.readValueInt("data/localData/tbl_constant",
				"CARD_FREE_GOLD_NUM", "V");
		updateMonthCardState();

		UI_DaXuanGuan.reqestStageData(true);

		// Rebuilds the full card catalogue on every initialize. count is the evolution table's
		// value count divided by 4 (integer division). The first count-2 cards get ids 1..count-2
		// and the last two get 98 and 99; e.g. count 10 gives ids 1..8, then 98 and 99.
		GameNetData.cardAllList = new ArrayList<Card>();
		int count = Data_Load
				.getValueCount("data/localData/tbl_vegetable_evolution") / 4;
		for (int i = 0; i < count; i++) {
			Card c = new Card(i + 1);
			if (i < count - 2) { // 前面的
				c.setId(i + 1);
			} else {
				c.setId(i - (count - 2) + 98); // 后面的
			}

			// Catalogue cards start at one star; updateBottomMenu later copies real stats onto the
			// ones the player owns.
			c.setStar(1);
			c.initialize();
			GameNetData.cardAllList.add(c);
		}

		ResourceManager.waitLoadFinsh();
		DownLoadManager.update();

		// Under Config.isXiaoMiUI the hidden gift buttons free their places: the service button
		// moves onto the gift button's position and the activity button onto the second gift
		// button's position, shifted left by a fifth of its own width.
		if (Config.isXiaoMiUI) {

			CCButton btnKefu = (CCButton) ui.getComponent("Interface_kefu");
			CCButton btnActivity = (CCButton) ui
					.getComponent("Interface_huodong");
			CCButton btnGift = (CCButton) ui
					.getComponent("Interface_butgift");
			CCButton btnGiftSpe = (CCButton) ui
					.getComponent("Interface_butyueka");
			btnKefu.setXYWithChilds(btnGift.getX(), btnGift.getY(),
					btnKefu.getX(), btnKefu.getY());

			btnActivity.setXYWithChilds(btnGiftSpe.getX()
					- btnActivity.getWidth() / 5, btnGiftSpe.getY(),
					btnActivity.getX(), btnActivity.getY());

		}
		btnAd = (CCButton) ui.getComponent("Interface_movie");

		// On iOS the ranking button is shown and two platform rankings are updated with the
		// current stage and total stars.
		if (Config.isIos()) {
			ui.getComponent("Interface_bang").setVisible(true);
			Platform.platform.updateRank(1, GameNetData.getCurStage(false));
			Platform.platform.updateRank(2, GameNetData.getAllStar());
		}

		// With Config.config_en the friend list is loaded only when empty, then friend mail and
		// stars are sent every time.
		if (Config.config_en) {
			if (GameNetData.friends.size() == 0) {
				UI_rank.loadFriends();
			}
			UI_rank.getFriendsMail();
			UI_rank.sendStar();
		}
		if (Config.isTuShang) {
			ui.getComponent("Interface_tushang").setVisible(true);
		} else {
			ui.getComponent("Interface_tushang").setVisible(false);
		}
		if (Config.weixin) {
			ui.getComponent("Interface_weixin").setVisible(true);
		} else {
			ui.getComponent("Interface_weixin").setVisible(false);
		}
		if (Config.yuekan) {
			ui.getComponent("Interface_yuekan").setVisible(true);
		} else {
			ui.getComponent("Interface_yuekan").setVisible(false);
		}
		// When the platform UI config is 1, UI_gitSpecial(3) is opened on about half of the
		// initialize calls, decided by Math.random.
		if (Platform.platform.getUIConfig() == 1
				&& Math.random() < 0.5) {
			GameManager.forbidModule(new UI_gitSpecial(3));
		}
		isbudan = true;
		return false;
	}

	/**
	 * Joins every notice in GameNetData.gongGaoList with 20 spaces after each, hands the text to
	 * FontUtil.getDefalutFont before setting it, and puts the label back at the right screen edge.
	 * An empty list gives an empty label. Clearing isFreshGongGao lets updateTopMenu start
	 * scrolling again.
	 */
	public static void updateGongGao() {
		gongGaoStr = "";
		for (int i = 0; i < GameNetData.gongGaoList.size(); i++) {
			gongGaoStr = gongGaoStr + GameNetData.gongGaoList.get(i)
					+ "                    ";
		}
		System.out.println("gongGaoStr = " + gongGaoStr);
		FontUtil.getDefalutFont(gongGaoStr);
		labGongGao.setText(gongGaoStr);

		gongGao_x = GameConfig.SW;
		labGongGao.setX(gongGao_x);

		isFreshGongGao = false;
	}

	public void updateVipLevel() {
		vipLevelAtlas.setNumber(
				String.valueOf(GameNetData.getInstance().getVipLevel()), 1);
		teamLevelAtlas.setNumber(
				String.valueOf(GameNetData.getMySelf().getLevel()), 1);
	}

	/**
	 * Builds the head image path from UI_ChangePlayerHead.headPathStr, the player's head name
	 * (ui_main_id09 when null) and ".png"; when no atlas region matches, the button keeps its
	 * current image.
	 */
	public void updateHead() {
		String headStr = GameNetData.getMySelf().getHeadStr();
		String path = UI_ChangePlayerHead.headPathStr
				+ (headStr == null ? "ui_main_id09" : headStr) + ".png";
		AtlasRegion atlasRe = ResourceManager.getAtlasRegion(path);
		if (atlasRe != null) {
			btnHead.replaceAtlasRegion(atlasRe);
		}
	}

	/**
	 * Shows the month-card badge with the value of getMonthCardEndTime whenever it is positive,
	 * and hides it otherwise.
	 */
	public void updateMonthCardState() {
		if (GameNetData.getInstance().getMonthCardEndTime() > 0) {
			ui.getComponent("Interface_yuekayonghu").setVisible(true);
			CCLabelAtlas dayNum = (CCLabelAtlas) ui
					.getComponent("Interface_yueka1");

			dayNum.setNumber(String.valueOf(GameNetData.getInstance()
					.getMonthCardEndTime()), 2);
		} else {
			ui.getComponent("Interface_yuekayonghu").setVisible(false);
		}
	}

	/**
	 * Reads the maximum energy from the tbl_fight_exp row keyed by the player's level, plus
	 * PHYSICAL_CD, and caches the top bar widgets. It places the three currency effects at the
	 * centres of their icons and builds the notice label. The happy-value widgets start hidden;
	 * updateTopMenuData swaps them in when GameNetData.isShowHappy is set.
	 */
	public static void initTopMenu() {
		int maxEner = Data_Load.readValueInt("data/localData/tbl_fight_exp",
				"" + GameNetData.getMySelf().getLevel(), "physicalLimit");
		GameNetData.getMySelf().setMaxEnergy(maxEner);
		PHYSICAL_CD = Data_Load.readValueInt("data/localData/tbl_constant",
				"PHYSICAL_CD", "v");

		imgGem = (CCImageView) top_ui.getComponent("Interface3_coin_1");
		imgGold = (CCImageView) top_ui.getComponent("Interface3_coin");
		imgTili = (CCImageView) top_ui.getComponent("Interface3_life");
		imgTiliFenGe = (CCImageView) top_ui.getComponent("Interface3_lifegang");

		btnAddTili = (CCButton) top_ui.getComponent("Interface3_plus3");
		imgKaiXin = (CCImageView) top_ui.getComponent("Interface3_happy");
		imgKaiXin.setVisible(false);

		tiliAtlas = (CCLabelAtlas) top_ui.getComponent("Interface3_lifenum");
		maxTiliAtlas = (CCLabelAtlas) top_ui.getComponent("Interface3_lifemax");
		happyValueAtlas = (CCLabelAtlas) top_ui
				.getComponent("Interface3_happycoinnum1");
		happyValueAtlas.setVisible(false);

		EffCurrency01 = new Effect();
		EffCurrency01.initEffect(84, imgGem.getX()
				+ (imgGem.getWidth() / 2), imgGem.getY()
				+ (imgGem.getHeight() / 2), 1000, 1);
		EffCurrency02 = new Effect();
		EffCurrency02.initEffect(85, imgGold.getX()
				+ (imgGold.getWidth() / 2), imgGold.getY()
				+ (imgGold.getHeight() / 2), 1, 1);
		EffCurrency03 = new Effect();
		EffCurrency03.initEffect(86, imgTili.getX()
				+ (imgTili.getWidth() / 2), imgTili.getY()
				+ (imgTili.getHeight() / 2), 1, 1);

		// gongGaoStr is static and may still be null before the first updateGongGao; the label
		// gets an empty string in that case.
		if (gongGaoStr == null) {
			gongGaoStr = "";
		}
		String str = gongGaoStr;
		FontUtil.getDefalutFont(str);
		// The label is laid out in a box 20 screen widths wide and starts at x = GameConfig.SW,
		// just past the right edge.
		float labWidth = 20 * GameConfig.SW;
		labGongGao = new CCLabel("label", str, TextBox.HCENTER, 0.7f, labWidth,
				GameConfig.SH, -1);
		labGongGao.setUseHiero(false);
		labGongGao.setText(str);
		CCImageView image = (CCImageView) top_ui
				.getComponent("Interface3_gonggao");

		labGongGao.setX(GameConfig.SW);
		// Centres the label vertically in the notice image before adding it as a child.
		labGongGao.setY(image.getY() + (image.getHeight() - labGongGao.getHeight()) / 2);
		image.add(labGongGao);

		// Makes the next updateTopMenuData refill the label from the notice list.
		isFreshGongGao = true;
	}

	/**
	 * The currency effects are painted after top_ui, so they appear over the top bar.
	 */
	public static void paintTopMenu() {
		top_ui.paint();
		EffCurrency01.paintEffect(EffCurrency01.tuchen);
		EffCurrency02.paintEffect(EffCurrency02.tuchen);
		EffCurrency03.paintEffect(EffCurrency03.tuchen);
	}

	/**
	 * Moves the notice label and asks for new notices. After the label scrolls fully past the left
	 * edge (x below minus its width) with gongGaoTime 0, one request goes out and gongGaoTime
	 * becomes 1. Only a timestamp above 1 triggers a repeat request every 600000 ms, which is 10
	 * minutes.
	 */
	public static void updateTopMenu() {
		labGongGao.setX(gongGao_x);
		if (gongGaoTime == 0 && gongGao_x < 0 - labGongGao.getWidth()) {
			NoticesShowReq.request(Netsender.getHttp(),
					GameNetData.noticesOldTime, false);
			gongGaoTime = 1;
		} else if (gongGaoTime > 1) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - gongGaoTime > 600000L) {
				gongGaoTime = System.currentTimeMillis();
				NoticesShowReq.request(Netsender.getHttp(),
						GameNetData.noticesOldTime, false);
			}
		}
		// At zoom 1 the label moves 3 units left per frame, and it holds still while a text
		// refresh is pending.
		if (!isFreshGongGao) {
			gongGao_x -= 3 * GameConfig.f_zoomx;
		}

		// The three effects start at calls 1, 75 and 150 of each cycle. Once the counter passes
		// 250 it resets to 0, and the next call raises it to 1, which starts the first effect
		// again.
		effectTime++;

		if (effectTime == 1)
			EffCurrency01.pe.start();

		if (effectTime == 75)
			EffCurrency02.pe.start();

		if (effectTime == 150)
			EffCurrency03.pe.start();

		if (effectTime > 250)
			effectTime = 0;
		EffCurrency01.updataEffect(0);
		EffCurrency02.updataEffect(0);
		EffCurrency03.updataEffect(0);
	}

	/**
	 * Builds the bottom panel's fixed state: the gift spine when Config.isXiaoMiUI is set, the red
	 * hint circle, hidden arrows and hint image, and the tap animation looping use_off. The panel
	 * is parked at minus its width and marked closed. Setting UI_CardStrength.isFlash makes the
	 * next updateBottomMenu copy owned-card stats into the catalogue once.
	 */
	public static void initBottomMenu() {
		if (Config.isXiaoMiUI) {
			spinebtnGiftBottom = new SpineUtil();
			spinebtnGiftBottom.init(SpineDef.spine_UI_Zjm_Gift_json, SpineDef.UI_Zjm_Gift_std);
			btnGiftBottom = (CCButton) bottom_ui
					.getComponent("Interface2_gift");
			btnGiftBottom.setSpine(spinebtnGiftBottom);
		}
		AtlasRegion atlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.MainInterface_1_ui_circle_png);
		imgHint = new CCImageView("hint", atlasRegion);

		setOut = (CCButton) bottom_ui.getComponent("Interface2_arrows");
		setOut.setVisible(false);
		setIn = (CCButton) bottom_ui.getComponent("Interface2_out");
		setIn.setVisible(false);
		setHint = (CCImageView) bottom_ui.getComponent("Interface2_new01");
		setHint.setVisible(false);

		CCImageView dailyHint = (CCImageView) bottom_ui
				.getComponent("Interface2_qiandao0");
		dailyHint.setVisible(false);

		spineTap = new SpineUtil();
		spineTap.init(SpineDef.spine_PC_tapUI_json, "use_off");
		spineTap.setAction("use_off", true, null);
		spinetapName = "use_off";

		// Setting both the current and the target offset to minus the width makes the panel start
		// fully closed with no slide.
		bottom_ui_move_end = -bottom_ui.getWidth();
		bottom_ui_move = -bottom_ui.getWidth();
		bottom_ui.setWorldXY(bottom_ui_move_end, 0);

		showbottom_ui = false;

		UI_CardStrength.isFlash = true;
	}

	/**
	 * Opens the panel at once, with no slide, by setting both the current and the target offset to
	 * 0; openBottomMenu sets only the target.
	 */
	public static void showBottomMenu() {
		setOut.setVisible(false);
		setIn.setVisible(false);
		showbottom_ui = true;

		bottom_ui_move_end = 0;
		bottom_ui_move = 0;
		bottom_ui.setWorldXY(bottom_ui_move_end, 0);

		if (!spinetapName.equals("use_on")) {
			spineTap.setAction("use_on", true, null);
		}

	}

	/**
	 * Sets only the target offset, so updateBottomMenu slides the panel in over the following
	 * frames.
	 */
	public static void openBottomMenu() {
		bottom_ui_move_end = 0;
		setOut.setVisible(false);
		setIn.setVisible(false);
		showbottom_ui = true;
	}

	/**
	 * The null check lets this run even when loadAssetManager has not built bottom_ui; only the
	 * target offset changes, so the panel slides out.
	 */
	public static void closeBottomMenu() {
		if (bottom_ui != null) {
			showbottom_ui = false;
			bottom_ui_move_end = -bottom_ui.getWidth();
		}
	}

	/**
	 * Called each frame from run() with this module, though mod is not read here. It refreshes the
	 * top bar, moves the tap animation, slides the panel and picks its idle animation on arrival.
	 * While the panel is fully open it recounts completed tasks. It then sets hint slots 1, 3 and
	 * 4 and shows the summary hint image when any slot other than 0 is set.
	 */
	public static void updateBottomMenu(Module mod) {
		updateTopMenuData();
		// Moves an eighth of the width per frame. With width 800 the offset goes -800, -700 … -100
		// in seven steps, and the eighth frame snaps to 0.
		float step = bottom_ui.getWidth() / 8f;
		if (spineTap != null) {
			// The tap animation sits at the close arrow while the panel is settled closed or is
			// opening, and at the open arrow otherwise.
			if ((!showbottom_ui && (bottom_ui_move_end == bottom_ui_move))
					|| (showbottom_ui && (bottom_ui_move_end != bottom_ui_move))) {
				spinetap_x = setOut.getX();
				spinetap_y = setOut.getY() + setOut.getHeight() / 2f;
			} else {
				spinetap_x = setIn.getX();
				spinetap_y = setIn.getY() + setIn.getHeight() / 2f;
			}

			spineTap.update(spinetap_x, spinetap_y, 1, 1, 0, false, false, null);
		}
		if (bottom_ui_move + step < bottom_ui_move_end) {
			bottom_ui_move += step;
		} else if (bottom_ui_move - step > bottom_ui_move_end) {
			bottom_ui_move -= step;
		} else {
			// Snapping to the exact target makes the equality checks here and in ontapTouchEvent
			// hold. A closed panel idles on use_off2 when no hint was drawn last paint, or on
			// use_off when one was; an open panel idles on use_on.
			bottom_ui_move = bottom_ui_move_end;
			setOut.setVisible(false);
			if (spineTap != null) {
				if (bottom_ui_move_end == -bottom_ui.getWidth()) {
					if (!haveimgHint) {
						if (!spinetapName.equals("use_off2")) {
							spinetapName = "use_off2";
							spineTap.setAction("use_off2",
									true, null);
						}
					} else {
						if (!spinetapName.equals("use_off")) {
							spinetapName = "use_off";
							spineTap.setAction("use_off", true,
									null);
						}
					}
				} else if (bottom_ui_move_end == 0
						&& !spinetapName.equals("use_on")) {
					spinetapName = "use_on";
					spineTap.setAction("use_on", true, null);
				}
			}
		}
		bottom_ui.setWorldXY(bottom_ui_move, 0);
		if (Config.isXiaoMiUI) {
			btnGiftBottom.update();
		}
		// Task counts are recomputed only while the panel is fully open. When dailyTaskArrayList
		// is null the method returns before updating the hint flags and the summary hint image.
		if (bottom_ui_move == 0) {
			UI_Task.completeDayTaskNum = 0;
			UI_Task.completeTaskNum = 0;

			if (GameNetData.dailyTaskArrayList == null) {
				return;
			}
			// Server-adjusted current time; Date.getHours reads the hour in the device's local
			// time zone.
			long currentTime = System.currentTimeMillis()
					- GameNetData.getInstance().getSetimeDifference_cs();
			Date d = new Date();
			d.setTime(currentTime);
			int time = d.getHours();
			int month = d.getMonth();
			int day = d.getDay();
			long monthTime = 0l;
			if (GameNetData.getInstance().getMonthCardEndTime() > 0) {
				monthTime = GameNetData.getInstance().getMonthCardEndTime();
			}
			for (int i = 0; i < GameNetData.dailyTaskArrayList.size(); i++) {
				task t = GameNetData.dailyTaskArrayList.get(i);
				// Type 601 tasks count as done when the hour lies in [start, end), or when start
				// and end are both 0, and the player's level reaches the task's unlock level. With
				// start 12 and end 14, hours 12 and 13 count. Other tasks count when current
				// reaches max.
				if (t.getType() == 601) {
					if (time >= t.getStartTime()
							&& (time < t.getEndTime() || (t.getEndTime() == 0 && t
									.getStartTime() == 0))) {
						if (GameNetData.getMySelf().getLevel() >= t
								.getUnLockLv()) {
							UI_Task.completeDayTaskNum++;
						}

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
		}

		// Hint slot 3 follows the task counts kept from the last time the panel was fully open.
		if (UI_Task.completeTaskNum + UI_Task.completeDayTaskNum > 0) {
			GameNetData.isHintList[3] = 1;
		} else {
			GameNetData.isHintList[3] = 0;
		}

		if (UI_daily2.checkisGet()) {
			GameNetData.isHintList[4] = 1;
		} else {
			GameNetData.isHintList[4] = 0;
		}

		// The pet badge needs both UI_PetMain.showPetTishi() and the teaching record at index 71.
		if (UI_PetMain.showPetTishi() && teachData.TDRECORD[71]) {
			bottom_ui.getComponent("Interface2_pet_0").setVisible(true);
		} else {
			bottom_ui.getComponent("Interface2_pet_0").setVisible(false);
		}

		// Card hints run only when card checking is on and both the owned list and the catalogue
		// exist.
		if (GameNetData.isCheckCard && GameNetData.cardArrayList != null
				&& GameNetData.cardAllList != null) {
			// One-shot copy, reset only by initBottomMenu: each catalogue card with the same id as
			// an owned card takes its star, level, exp, grade, equipment, jewels, properties,
			// skills and sprite, and gets type 2.
			if (UI_CardStrength.isFlash) {
				UI_CardStrength.isFlash = false;
				for (int i = 0; i < GameNetData.cardAllList.size(); i++) {
					int id = GameNetData.cardAllList.get(i).getId();
					for (int j = 0; j < GameNetData.cardArrayList.size(); j++) {
						if (id == GameNetData.cardArrayList.get(j).getId()) {
							GameNetData.cardAllList.get(i).setStar(
									GameNetData.cardArrayList.get(j).getStar());
							GameNetData.cardAllList.get(i).setLevel(
									GameNetData.cardArrayList.get(j).getLevel());
							GameNetData.cardAllList
									.get(i)
									.setCurrent_exp(
											GameNetData.cardArrayList.get(j)
													.getCurrent_exp());
							GameNetData.cardAllList.get(i).setGrade(
									GameNetData.cardArrayList.get(j).getGrade());
							GameNetData.cardAllList
									.get(i)
									.setEquip(
											GameNetData.cardArrayList
													.get(j)
													.getEquip(
															GameNetData.cardArrayList
																	.get(j)
																	.getEquip()));
							GameNetData.cardAllList.get(i).setJewelIdArry(
									GameNetData.cardArrayList.get(j)
											.getJewelIdArry());
							GameNetData.cardAllList.get(i).setPropertyArry(
									GameNetData.cardArrayList.get(j)
											.getPropertyArry());
							GameNetData.cardAllList.get(i).setType(2);
							GameNetData.cardAllList.get(i).setSkillAttrArry(
									GameNetData.cardArrayList.get(j)
											.getSkillAttrArry());
							GameNetData.cardAllList.get(i).setSpriteID(
									GameNetData.cardArrayList.get(j)
											.getSpriteID());
						}
					}
				}
			}

			// Slot 1 is set when some owned card has an empty equip slot (value 0) whose candidate
			// equipment id, at the same index of getCanEquipID, is held or can be mixed, and the
			// card's level reaches that equipment's needVegLv. This method only sets slot 1 and
			// never clears it.
			for (int i = 0; i < GameNetData.cardArrayList.size(); i++) {
				Card card = GameNetData.cardArrayList.get(i);
				int[] eqID = card.getCanEquipID();
				for (int k = 0; k < card.getEquip().length; k++) {
					if (card.getEquip()[k] == 0) {
						int id = eqID[k];
						int needVegLv = Data_Load.readValueInt("data/localData/tbl_equip",
								"" + id, "needVegLv");
						if ((UI_Package.getItemUseCount(4, id) > 0 || UI_CardStrength1
								.checkMixCount(id))
								&& card.getLevel() >= needVegLv) {
							GameNetData.isHintList[1] = 1;

						}
					}
				}
			}

			// Star-up check for every catalogue card: a star of 0 or less is read as 1, and the
			// table row is "id_star", e.g. id 5 with star 2 reads row "5_2". Slot 1 is set when
			// the held count of upStarNeedId items (type 7) reaches upStarNeedIdNums.
			for (int i = 0; i < GameNetData.cardAllList.size(); i++) {
				int id = GameNetData.cardAllList.get(i).getId();
				int star = GameNetData.cardAllList.get(i).getStar();
				if (star <= 0) {
					star = 1;
				}
				int currentChipNum = UI_Package.getItemUseCount(
						7,
						Integer.parseInt(Data_Load.readValueString(
								"data/localData/tbl_vegetable_evolution", id + "_" + star,
								"upStarNeedId")));
				int maxChipNum = Data_Load.readValueInt("data/localData/tbl_vegetable_evolution",
						id + "_" + star, "upStarNeedIdNums");

				if (currentChipNum >= maxChipNum) {
					GameNetData.isHintList[1] = 1;
				}
			}
		}

		// Slot 0 (mail) is left out because the main layout has its own mail dot; any other set
		// slot shows the summary hint on the panel.
		int count = 0;
		for (int i = 0; i < GameNetData.isHintList.length; i++) {
			if (GameNetData.isHintList[i] == 1 && i != 0) {
				count++;
			}
		}
		if (count > 0) {
			setHint.setVisible(true);
		} else {
			setHint.setVisible(false);
		}
	}

	/**
	 * Draws back to front: background, building buttons with their name images and lock
	 * animations, main layout, top bar, then the bottom panel, so the panels cover the buildings.
	 */
	@Override
	public void paint() {
		imgback.setWorldXY(0, 0);
		imgback.paint();

		for (int i = 0; i < btnList.size(); i++) {
			btnList.get(i).paint();
			// Each name image sits a fifth of the button's width in from the button's left edge,
			// at the button's y.
			imgIconName[i].setWorldXY(
					btnList.get(i).getX() + btnList.get(i).getWidth() / 5,
					btnList.get(i).getY());
			imgIconName[i].paint();

			// UI_unlockCaution.showMainmenu is 0 for unlocked, above 0 while the lock animation
			// shows, and 2 once run() should play the unlock. From 0, index 1 becomes locked while
			// teaching record 34 is unset; the others lock while unlockLv exceeds the player's
			// level.
			if (UI_unlockCaution.showMainmenu[i] == 0) {
				if (i != 1) {
					if (unlockLv[i] > GameNetData.getMySelf().getLevel()) {
						UI_unlockCaution.showMainmenu[i] = 1;
					}
				} else if (!teachData.TDRECORD[34]) {
					UI_unlockCaution.showMainmenu[i] = 1;
				}
			}
			if (UI_unlockCaution.showMainmenu[i] > 0) {
				lockSpine[i].draw();
			}
		}

		ui.paint();
		paintTopMenu();
		paintBottomUi();
	}

	/**
	 * The backdrop is painted only while the panel is open. Each set hint slot places the circle
	 * at its button's top-right corner from the cached position: x = 100 + 80 - 20 = 160 for
	 * cached x 100, button width 80 and circle width 20. Circles for slots above 0 are drawn only
	 * when the panel is fully open.
	 */
	public static void paintBottomUi() {
		if (showbottom_ui) {
			bottom_ui_back.paint();
		}
		bottom_ui.paint();
		boolean drawimghint = false;
		for (int i = 0; i < GameNetData.isHintList.length; i++) {
			if (GameNetData.isHintList[i] == 1) {
				imgHint.setX(hintYX[i][0] + btnHint[i].getWidth()
						- imgHint.getWidth());
				imgHint.setY(hintYX[i][1] + btnHint[i].getHeight()
						- imgHint.getHeight());
				if (i != 0 && bottom_ui_move == 0) {
					imgHint.draw(imgHint.getAtlasRegion());
				}

				if (i != 0) {
					drawimghint = true;
				}
			}
		}
		// The flag is true whenever any slot other than 0 is set, even with the panel closed and
		// no circle drawn.
		haveimgHint = drawimghint;
		if (spineTap != null) {
			spineTap.draw();
		}
	}

	public void updateMove() {
		if (isPanMove) {

		}

	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		boolean isRePaint = false;

		return isRePaint;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		boolean isRePaint = false;

		return isRePaint;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	/**
	 * Moves the page selection one step left, stopping at 0; changType runs only when the value
	 * actually changes.
	 */
	public void changeleft() {
		int i = list_chose;
		i--;
		if (i <= 0) {
			i = 0;
		}
		if (i != list_chose) {
			changType(i);

		}

	}

	/**
	 * Page count is btnList.size() divided by 3, rounded up. Four buttons give 2 pages, so the
	 * selection stops at 1: from 0 it moves to 1, and from 1 it stays put and changType is
	 * skipped.
	 */
	public void changeRight() {
		int i = list_chose;

		int page = btnList.size();

		if (page % 3 == 0) {
			page = page / 3;
		} else {
			page = page / 3 + 1;
		}

		i++;
		if (i >= page - 1) {
			i = page - 1;
		}
		if (i != list_chose) {
			changType(i);
		}
	}

	public void changType(int i) {
		list_chose = i;
	}

	final float X_MOVE_STEP = 3f;
	public int count = 0;
	float des_move_x;

	private boolean isMoving;

	private boolean isPanMove;

	public int list_chose;

	public float start_page_x;

	public int pageNum;
	public float page_x, page_y;

	public float page_back_x, page_back_y;
	public float page_move_w;
	Ad5 ad5;
	/**
	 * Counts run() calls up to 10; run() waits until it reaches 5 before checking notices, then
	 * pins it at 10.
	 */
	int cou;

	/**
	 * Does nothing unless showGonGao is set and the current module is not UI_daily2. When the
	 * player has not turned notices off, UI_daily4 opens if it reports something to show, and the
	 * flag clears. When notices are off and the stored day differs from today in year, month or
	 * day of month, the setting is reset and saved. The flag then stays set, so a later call can
	 * show the notice.
	 */
	public void isshowGongGao() {
		if (GameNetData.getInstance().showGonGao) {

			boolean b = GameManager.getGameManager().getCurrentModule() instanceof UI_daily2;
			if (!b) {
				if (!GameNetData.neverShowGongGao) {
					if (UI_daily4.showGonggao()) {
						GameManager.forbidModule(new UI_daily4());
					}
					GameNetData.getInstance().showGonGao = false;
				} else {

					Date da = new Date(GameNetData.gtodayTime);
					Date now = new Date();
					if ((da.getYear() != now.getYear())
							|| (da.getMonth() != now.getMonth())
							|| (da.getDate() != now.getDate())) {
						GameNetData.neverShowGongGao = false;
						GameNetData.gtodayTime = -1;
						GameNetData.getInstance().save();
					}
				}
			}
		}

	}

	/**
	 * Reads the ZHUYAWEN_OPEN switch and the start and end times in yyyyMMddHHmmss form from the
	 * tables. It shows the Interface_zhuyawen button only when the switch is 1 and the
	 * server-adjusted time lies strictly between start and end, and sets GameNetData.showzhuyawen
	 * and Config.isZYW to match.
	 */
	public void updateZYW() {
		final int showzyw = Integer.parseInt(GameUtil
				.getConstantValue("ZHUYAWEN_OPEN"));
		String BXM_START = Data_Load.readValue("data/localData/tbl_constant",
				"ZHUYAWEN_START").getString("v");
		String BXM_END = Data_Load.readValue("data/localData/tbl_constant",
				"ZHUYAWEN_END").getString("v");
		Date startdate = UI_Activity2.stringtoDate(BXM_START,
				"yyyyMMddHHmmss");
		Date enddate = UI_Activity2.stringtoDate(BXM_END, "yyyyMMddHHmmss");

		final long curTime = System.currentTimeMillis()
				- GameNetData.getInstance().getSetimeDifference_cs();

		boolean show = false;
		if (curTime > startdate.getTime() && curTime < enddate.getTime()) {
			show = true;
		}
		if (showzyw == 1 && show) {
			GameNetData.showzhuyawen = true;
			Config.isZYW = true;
		} else {
			GameNetData.showzhuyawen = false;
			Config.isZYW = false;
		}

		if (Config.isZYW) {
			ui.getComponent("Interface_zhuyawen").setVisible(
					true);
		} else {
			ui.getComponent("Interface_zhuyawen").setVisible(
					false);
		}
	}

	/**
	 * Per-frame update. It does one-off platform and notice checks, updates the building buttons
	 * and lock animations, the mail dot, the top and bottom menus, teaching triggers, head and VIP
	 * display, the gift buttons and the ad polling, in that order.
	 */
	@Override
	public void run() {
		if (cou < 10) {
			cou++;
		}
		if (isbudan) {
			Platform.platform.budan();
			isbudan = false;
		}
		// The movie button shows only on iOS and only while GameNetData.adShow is set;
		// onUITouchEvent clears adShow once the daily limit is reached.
		if (Config.isIos() && GameNetData.adShow) {
			btnAd.setVisible(true);
		} else {
			btnAd.setVisible(false);
		}
		updateZYW();
		if (Config.config_en) {
			if (UI_rank.showRedot()) {
				ui.getComponent("Interface2_friend0").setVisible(
						true);
			} else {
				ui.getComponent("Interface2_friend0").setVisible(
						false);
			}
		}
		if (teachData.haveTCH(3) || teachData.haveTCH(7)
				|| teachData.haveTCH(54) || teachData.haveTCH(36)) {
			GameNetData.getInstance().showGonGao = false; // 教学中不显示公告
		} else {
			// The check first happens on the fifth call. Since cou is then pinned at 10,
			// isshowGongGao runs on every later call unless a teaching is active or
			// Config.config_en is set.
			if (cou >= 5) {
				if (!Config.config_en) {
					isshowGongGao();
				}
				cou = 10;
			}

		}

		for (int i = 0; i < btnList.size(); i++) {
			// Switches the draw building's animation to std2 while a free draw is available and
			// back to std1 otherwise, then sets it on button 2 again.
			if (choukaForFree() > 0) {
				if (choukaSpine.getCurrentActionName().equals(
						SpineDef.UI_Zjm_Ck_std1)) {
					choukaSpine.setAction(SpineDef.UI_Zjm_Ck_std2, true, null);
					btnList.get(2).setSpine(choukaSpine);
				}
			} else {
				if (choukaSpine.getCurrentActionName().equals(
						SpineDef.UI_Zjm_Ck_std2)) {
					choukaSpine.setAction(SpineDef.UI_Zjm_Ck_std1, true, null);
					btnList.get(2).setSpine(choukaSpine);
				}
			}
			// Two columns of two buttons. With zoom 1, SW 1280 and width 200: button 0 at (20,
			// 451), button 1 at (20, 227), button 2 at (660, 391), button 3 at (660, 167). The
			// right column is shifted half a screen right and 60 units down, and odd indices sit
			// 224 units lower.
			btnList.get(i).setWorldXY(
					btn_x - (btnList.get(i).getWidth() / 2)
							+ (i > 1 ? GameConfig.SW / 2 : 0),
					(i % 2) * -224 * GameConfig.f_zoomy + btn_y
							- (i > 1 ? 60 * GameConfig.f_zoomx : 0));
			btnList.get(i).update();
			// A lock in state 2 plays the unlock once (no loop). When that action completes, the
			// state returns to 0 so paint checks the lock again. The animation is anchored at the
			// button's horizontal centre and its y.
			if (UI_unlockCaution.showMainmenu[i] > 0) {
				if (UI_unlockCaution.showMainmenu[i] == 2
						&& (lockSpine[i].getCurrentActionName()
								.equals(SpineDef.UI_Zjm_Lock_lock))) {
					lockSpine[i].setAction(SpineDef.UI_Zjm_Lock_unlock, false,
							null);

				}
				if (lockSpine[i].getCurrentActionName().equals(
						SpineDef.UI_Zjm_Lock_unlock)
						&& lockSpine[i].isComplete()) {

					UI_unlockCaution.showMainmenu[i] = 0;
				}
				lockSpine[i].update(
						btnList.get(i).getX() + btnList.get(i).getWidth() / 2,
						btnList.get(i).getY(), 1, 1, 0, false, false, null);
			}

		}

		if (GameNetData.mailState == 1) {
			imgMailHint.setVisible(true);
		} else {
			imgMailHint.setVisible(false);
		}

		// updateBottomMenu also calls updateTopMenuData, so energy and currency figures are
		// refreshed after updateTopMenu moves the notice.
		updateMove();
		updateTopMenu();
		updateBottomMenu(this);
		AudioUtil.PlayMusic(AudioDef.Music_loginL_ogg);

		teachData.startTeach(this, 3);
		teachData.startTeach(this, 7);

		updateMonthCardState();
		updateVipLevel();

		if (UI_ChangePlayerHead.setHeadSuccess) {
			updateHead();
			UI_ChangePlayerHead.setHeadSuccess = false;
		}

		if (GameNetData.getInstance().isGetExpOfOnline()) {
			GameNetData.getInstance().setGetExpOfOnline(false);
		}

		// From the twelfth call on, teachings 33 (shop) and 36 (farm) are tried each frame against
		// their buttons, stopping at the first one that starts; teaching 54 is tried on the mail
		// button once normal stage progress passes 4.
		if (count++ > 10) {
			for (int i = 0; i < btnList.size(); i++) {
				CCButton b = btnList.get(i);
				if ((b.getName().equals("shop") && teachData.startTeach(this,
						33, b))
						|| (b.getName().equals("farm") && teachData
								.startTeach(this, 36, b))) {

					break;
				}
			}
			if (GameNetData.getNormalMaxStage() > 4) {
				teachData.startTeach(this, 54,
						(CCButton) ui.getComponent("Interface_mail"));
			}
		}

		if (teachData.isTeachEnd()) {
			GameNetData.ShowModel();
		}

		if (GameNetData.showDot) {
			imgDot.setVisible(true);
		} else {
			imgDot.setVisible(false);
		}

		buttonGift.update();
		buttonGiftSpe.update();

		// adFrame reaches 2 only once, so Ad.showAd(1) runs once. From the fourth call on, while
		// Ad.hasShow(1) is false, ad5 is shown when this module is current and reset otherwise.
		if (++adFrame == 2) { // 广告轮询
			Ad.showAd(1);
		} else if (adFrame > 3 && !Ad.hasShow(1)) {
			if (GameManager.getGameManager().getCurrentModule() == this) {
				ad5.show();
			} else {
				ad5.reset();
			}
		}
		updateMobileLeftTime();
	}

	/**
	 * Runs only with Config.yiDongBaoyue10 on, and overrides the second gift button's visibility
	 * from initialize. With a positive remaining count, the counter shows and the gift button
	 * hides; counts below 10 are right-aligned against Interface_yidong2's x. With none left, the
	 * gift button reappears only after mobile_callback and when not Config.isYiDongConsumer.
	 */
	public void updateMobileLeftTime() {
		if (Config.yiDongBaoyue10) {
			if (GameNetData.mobileGetCount > 0) {
				imgMobile.setVisible(true);

				mobileLeftTime.setNumber(String
						.valueOf(GameNetData.mobileGetCount));
				if (GameNetData.mobileGetCount < 10) {
					CCImageView imgdCcImageView = (CCImageView) ui
							.getComponent("Interface_yidong2");
					mobileLeftTime
							.setX(imgdCcImageView.getX() - mobileLeftTime.getWidth());
				}

				
				buttonGiftSpe.setVisible(false);
			} else if (GameNetData.mobile_callback) {
				if (Config.isYiDongConsumer) {
					buttonGiftSpe.setVisible(false);
					imgMobile.setVisible(false);
				} else {
					buttonGiftSpe.setVisible(true);
					imgMobile.setVisible(false);
				}
			} else {
				buttonGiftSpe.setVisible(false);
				imgMobile.setVisible(false);
			}

		} else {
			imgMobile.setVisible(false);
		}
	}

	/**
	 * Unloads the assets loadAssetManager queued and the atlases of all four layouts.
	 */
	@Override
	public void release() {

		ResourceManager.unload(TextureDef.ui_main_newback00_png);
		SpineData.unload(SpineDef.spine_UI_Zjm_Cg_json);
		SpineData.unload(SpineDef.spine_UI_Zjm_Ck_json);
		SpineData.unload(SpineDef.spine_UI_Zjm_Nc_json);
		SpineData.unload(SpineDef.spine_UI_Zjm_Sd_json);
		SpineData.unload(SpineDef.spine_UI_Zjm_Lock_json);
		SpineData.unload(SpineDef.spine_UI_Zjm_Gift_json);
		SpineData.unload(SpineDef.spine_PC_tapUI_json);
		ResourceManager.unload(CocoUIDef.cocoUI_MainInterface_1Texture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_MainInterface_2Texture_atlas);
		ResourceManager.unload(OtherImageDef.headTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_EFF_NOTICE_ICON_p);
		ui.unLoadAllTextureAtlas();
		bottom_ui.unLoadAllTextureAtlas();
		top_ui.unLoadAllTextureAtlas();
		bottom_ui_back.unLoadAllTextureAtlas();

		ResourceManager.unload(TextureDef.buildname_ui_main_card02_png);
		ResourceManager.unload(TextureDef.buildname_ui_main_farm_png);
		ResourceManager.unload(TextureDef.buildname_ui_main_Normal06_png);
		ResourceManager.unload(TextureDef.buildname_ui_main_shop07_png);
	}

	/**
	 * Only the back key is handled. It opens the quit dialog, resets ad5 and returns true; every
	 * other key returns false.
	 */
	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent msg) {
		boolean processed = false;
		// The back key opens the quit dialog.
		if (keyCode == Keys.BACK) {
			GameManager.forbidModule(new UI_quit(UI_quit.TYPE_MAINMENU));
			processed = true;
			ad5.reset();
		}

		return processed;
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		// Any touch resets ad5, so the ad polling in run() starts over.
		ad5.reset();

		// The tap animation gets the first chance. When it does not consume the touch, a release
		// anywhere while the panel is open closes it. Since that clears showbottom_ui at once, the
		// same release then reaches the main layout below.
		if (!ontapTouchEvent(event)) {
			if (showbottom_ui && event.getAction() == MotionEvent.ACTION_UP) {
				closeBottomMenu();
			}

			bottom_ui.onTouchEvent(event);
		}
		if (!showbottom_ui) {
			ui.onTouchEvent(event);
			top_ui.onTouchEvent(event);
			float x = event.getX();
			float y = event.getY();
			// The arrow buttons are hit-tested by hand against their rectangles, and the left one
			// takes precedence. Building buttons get the event only when it is outside both.
			Rectangle rectL = new Rectangle(btnJTleft.getX(),
					btnJTleft.getY(), btnJTleft.getWidth(),
					btnJTleft.getHeight());
			if (rectL.contains(x, y) && event.getAction() == MotionEvent.ACTION_UP) {
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				changeleft();
			} else {
				Rectangle rectR = new Rectangle(btnJTright.getX(),
						btnJTright.getY(), btnJTright.getWidth(),
						btnJTright.getHeight());
				if (rectR.contains(x, y) && event.getAction() == MotionEvent.ACTION_UP) {
					AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
					changeRight();
				} else {
					for (int i = 0; i < btnList.size(); i++) {
						btnList.get(i).onTouchEvent(event);
					}
				}
			}
		}

	}

	/**
	 * Same as the three-argument form with inDaXuanGuan false.
	 */
	public static boolean onTouchBottom(Component ui, MotionEvent event) {
		return onTouchBottom(ui, event, false);
	}

	public static boolean onTouchBottom(Component ui, MotionEvent event,
			boolean inDaXuanGuan) {

		// Matches the released component by name and opens that module. Screens guarded by
		// Bottom_chose_index are skipped when already chosen, and resetBottom runs before the new
		// one opens. Every path returns false, so onUITouchEvent always goes on to its own checks.
		if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_personal)) {
			GameManager.ChangeModule(new UI_Personal());
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_hecheng)) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			// The mixing screen opens only if initEquipMtList leaves a non-null list.
			GameNetData.initEquipMtList();
			if (GameNetData.equipMtList != null) {
				GameManager.forbidModule(new UI_Mixing());
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_dailyMission)) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_Achievement());
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_friend)) {
			if (Bottom_chose_index != BOTTOM_FRIEND) {
				resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				UI_Farm.isFarmList = false;
				GameManager.forbidModule(new UI_FriendList());
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_task)) {
			if (Bottom_chose_index != BOTTOM_RENWU) {
				resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				GameManager.forbidModule(new UI_Task());
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_pack)) {
			if (Bottom_chose_index != BOTTOM_BAG) {
				resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				GameManager.forbidModule(new UI_Package());
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_card)) {
			if (Bottom_chose_index != BOTTOM_CARD) {
				resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				GameManager.forbidModule(new UI_CardStrength());
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_addGen)) {
			if (Bottom_chose_index != BOTTOM_GEM) {
				resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				GameManager.forbidModule(new UI_shop_new(1));
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_addMoney)) {
			if (Bottom_chose_index != BOTTOM_GOLD) {
				resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				GameManager.forbidModule(new UI_ChangeGold(-1));
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_addTili)) {
			if (Bottom_chose_index != BOTTOM_TILI) {
				resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				// The purchase limit is the physicalNum column of the tbl_vip row for the player's
				// VIP level. Once the player's purchase count reaches it, UI_noEnoughTiliTimes
				// opens instead of UI_buyTili.
				int MaxBuyTimes = Data_Load.readValueInt("data/localData/tbl_vip", String
						.valueOf(GameNetData.getInstance().getVipLevel()),
						"physicalNum");// vip最大购买次数
				if (GameNetData.getInstance().getBuyTiliTimes() < MaxBuyTimes) {

					GameManager.forbidModule(new UI_buyTili());
				} else {
					GameManager.forbidModule(new UI_noEnoughTiliTimes());
				}

			}
		} else if (event.isUiACTION_UP(ui, "Interface_qiandao")) {
			if (Bottom_chose_index != BOTTOM_QIANDAO) {
				resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				GameManager.forbidModule(new UI_daily2());
			}
		} else if (event.isUiACTION_UP(ui, "Interface2_gift")) {
			if (Bottom_chose_index != BOTTOM_GIFT) {
				resetBottom();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				GameManager.forbidModule(new UI_gift());
			}
		} else if (event.isUiACTION_UP(ui, "Interface2_pet")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			if (Bottom_chose_index != BOTTOM_PET) {
				resetBottom();
				// Pets need teaching record 71, otherwise a message pops up. The first entry sends
				// one food request and saves firstTimes = 1, so later entries skip it.
				if (teachData.TDRECORD[71]) {
					if (GameNetData.firstTimes == 0) {

						JsonDataReq.request(Netsender.getHttp(),
								JsonDataDef.getsendFoodRequst(), true);
						GameNetData.firstTimes = 1;
						GameNetData.getInstance().save();
					}
					GameManager.forbidModule(new UI_PetMain());
				} else {
					GameManager.popUpModule(new UI_Message(
							-5, StringConfig.msg_openPet));
				}
			}
		}
		return false;
	}

	/**
	 * Acts only on a release inside the tap animation's rectangle while the panel is not sliding
	 * (current offset equals target), so taps during a slide fall through. It toggles the panel
	 * and returns true so onTouchEvent skips the panel's own handling.
	 */
	public static boolean ontapTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				&& isCollisonTap(event)
				&& bottom_ui_move == bottom_ui_move_end) {
			if (!showbottom_ui) {

				openBottomMenu();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			} else {
				closeBottomMenu();
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			}
			return true;
		}
		return false;
	}

	/**
	 * False when spineTap is null or has no collision rectangle yet.
	 */
	private static boolean isCollisonTap(MotionEvent event) {
		if (spineTap != null) {
			Rectangle rect = spineTap.getCollisionRect();
			if (rect != null && rect.contains(event.getX(), event.getY())) {

				return true;
			}
		}
		return false;
	}

	/**
	 * 处理点击后放开事件
	 */
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (isMoving) {
			return; // 正在移动中，某些控件不可触摸
		}
		System.out.println("onUITouchEvent");
		// onTouchBottom always returns false, so this return never fires and every release is also
		// checked against the main layout names below.
		if (onTouchBottom(ui, event)) {
			return;
		}

		if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_email)) {

			// With Config.testLua the mail button reloads the Lua engine and runs Start.lua
			// instead of opening mail.
			if (Config.testLua) {
				LuaEngine.clearAll();
				LuaEngine.exeLuaFile("Start.lua");
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
				// Mail not loaded yet sends MailShowMsgReq; UI_Email opens directly only once
				// GameNetData.mailArrayList exists.
				if (GameNetData.mailArrayList == null) {
					MailShowMsgReq.request(Netsender.getSocket(), true);

				} else {
					GameManager.ChangeModule(new UI_Email());
				}
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_chongzhi)) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_shop_new(1));
		} else if (event.isUiACTION_UP(ui, "Interface_qiandao")) {
			// 已在 onTouchBottom 中处理
		} else if (event.isUiACTION_UP(ui, UIStr.json_mainmenu_rank)) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			Platform.platform.showRank();
		} else if (event.isUiACTION_UP(ui, "ChuangGuan")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameNetData.initfightItemList();
			// Requests stage data with this module as delegate. If neither request flag is left
			// set, UI_DaXuanGuan opens at once; otherwise callBack opens it on an ack with command
			// 16.
			UI_DaXuanGuan.reqestStageData(true, this);

			if (!UI_DaXuanGuan.reqestHardStage
					&& !UI_DaXuanGuan.reqestNormalStage) { // 没有等待中的关卡请求
				GameManager.ResetToRunModule( new UI_DaXuanGuan());
			}

		} else if (event.isUiACTION_UP(ui, "farm")) {

			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			// Same teaching record 34 that paint uses for the farm lock.
			if (!teachData.TDRECORD[34]) {
				GameManager.popUpModule(new UI_Message(-5,
						"@Client@system_001"));
			} else {
				GameManager.forbidModule(new UI_Farm(false));
			}

		} else if (event.isUiACTION_UP(ui, "chanllenge")) {

			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameNetData.initfightItemList();
			GameManager.ChangeModule(new UI_FightChallenge());
		} else if (event.isUiACTION_UP(ui, "flashcard")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.ChangeModule(new UI_ChoukaNew(UI_ChoukaNew.CHOUKA_DIA));
		} else if (event.isUiACTION_UP(ui, "workshop")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.popUpModule(new UI_Message(-5,
					StringConfig.notOpen));
		} else if (event.isUiACTION_UP(ui, "kaixinshop")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_shop_new(1));
		} else if (event.isUiACTION_UP(ui, "shop")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_shop_new(1));
		} else if (event.isUiACTION_UP(ui, "arena")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
		} else if (event.isUiACTION_UP(ui, "Interface_huodong")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_Activity2());
			imgDot.setVisible(false);

		} else if (event.isUiACTION_UP(ui, "Interface_exp1")) {
			return;
		} else if (event.isUiACTION_UP(ui, "Interface_rightarrow")) {// 左
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			changeleft();

		} else if (event.isUiACTION_UP(ui, "Interface_rightarrow_1")) {// 右
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			changeRight();
		} else if (event.isUiACTION_UP(ui, "Interface_butgift")) {// gift
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_gift());
		} else if (event.isUiACTION_UP(ui, "Interface_kefu")) { // 在线客服
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_customService());
		} else if (event.isUiACTION_UP(ui, "Interface_vip3")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_vip(4));
		} else if (event.isUiACTION_UP(ui, "Interface_butyueka")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			// Gift id 1 by default, 40 on iOS; yiDongBaoyue10 overrides both with -100.
			int id = 1;
			if (Config.isIos()) {
				id = 40;
			}
			if (Config.yiDongBaoyue10) {
				id = -100;
			}
			GameManager.forbidModule(new UI_gitSpecial(id));
		} else if (event.isUiACTION_UP(ui, "Interface_movie")) {
			// The reward request is sent only when the platform listener reports success.
			Platform.platform.TV_show(2, new PaymentListener() {

				@Override
				public void payNotify(boolean payResult, String productId) {
					if (payResult) {
						JsonDataReq.request(Netsender.getSocket(),
								JsonDataDef.getADiaRequst(), true);
					}

				}
			});
			// The count rises before the result is known. On the same day, reaching the
			// MOVIE_TIMES limit hides the button, e.g. limit 3 and count 2 becomes 3 and hides it.
			// On a new day the count restarts at 1, the day time is reset, both failed-stage lists
			// are cleared, and the state is saved.
			GameNetData.adCount++;
			if (UI_Farm.checkSameDay()) {
				int limtCount = Integer.parseInt(GameUtil
						.getConstantValue("MOVIE_TIMES"));
				if (GameNetData.adCount >= limtCount) {
					btnAd.setVisible(false);
					GameNetData.adShow = false;
				}
			} else { // 不是同一天
				GameNetData.adShow = true;
				GameNetData.adCount = 1;
				GameNetData.TodyTime = System.currentTimeMillis();
				GameNetData.failStageHard.clear();
				GameNetData.failStageNormal.clear();
			}
			GameNetData.getInstance().save();

		} else if (event.isUiACTION_UP(ui, "Interface_yuekan")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_getCodeReward());
		} else if (event.isUiACTION_UP(ui, "Interface_zhuyawen")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_gift_zhuyawen());
		} else if (event.isUiACTION_UP(ui, "Interface_friend")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_rank(2));
		} else if (event.isUiACTION_UP(ui, "Interface_tushang")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_daily4(true));
		} else if (event.isUiACTION_UP(ui, "Interface_weixin")) {
			AudioUtil.PlaySound(AudioDef.Sound_U_buttonS1_ogg);
			GameManager.forbidModule(new UI_weixin_share());
		}
	}

	/**
	 * Calls GameManager.forbidModule(null) only while a bottom screen is recorded as chosen.
	 */
	public static void resetBottom() {
		if (Bottom_chose_index != -1) {
			GameManager.forbidModule(null);
		}
	}

	/**
	 * Refreshes the top bar each frame when top_ui exists: rebuilds the notice if flagged, shows
	 * gem and gold, regenerates energy, and swaps energy widgets for happy-value widgets when
	 * needed.
	 */
	public static void updateTopMenuData() {
		if (top_ui != null) {

			if (isFreshGongGao) {
				updateGongGao();
			}

			CCLabelAtlas gemAtlas = (CCLabelAtlas) top_ui
					.getComponent("Interface3_coinnum_1");
			gemAtlas.setNumber(
					String.valueOf(GameNetData.getMySelf().getGem()), 1);

			CCLabelAtlas goldAtlas = (CCLabelAtlas) top_ui
					.getComponent("Interface3_coinnum");
			goldAtlas.setNumber(
					String.valueOf(GameNetData.getMySelf().getGold()), 1);
			long currentTime = System.currentTimeMillis()
					- GameNetData.getInstance().getSetimeDifference_cs(); // 当前时间
			long time = currentTime - GameNetData.getMySelf().getEnergyTime();// 时间差
			// PHYSICAL_CD is in minutes and must be non-zero, or the integer division throws. With
			// PHYSICAL_CD 6, one point per 360000 ms: 1000000 ms elapsed gives 2 points, and
			// energy 48 of 50 becomes 50 after capping.
			int addEnergy = (int) (time / (PHYSICAL_CD * 60 * 1000)); // 应该恢复的体力
			int energy = GameNetData.getMySelf().getEnergy();
			// At or above the maximum nothing is added and the energy time is not moved; the
			// stored value is shown as is.
			if (energy < GameNetData.getMySelf().getMaxEnergy()) // 最大体力
			{
				energy = GameNetData.getMySelf().getEnergy() + addEnergy;
				if (energy > GameNetData.getMySelf().getMaxEnergy()) {
					energy = GameNetData.getMySelf().getMaxEnergy();
				}
				// Energy and its timestamp are written back only when at least one point was
				// gained, so partial intervals keep accumulating until then.
				if (addEnergy > 0) { // 回复了体力
					GameNetData.getMySelf().setEnergy(energy);
					GameNetData.getMySelf().setEnergyTime(currentTime);
				}
			}
			tiliAtlas.setNumber(String.valueOf(energy));
			maxTiliAtlas.setNumber(String.valueOf(GameNetData.getMySelf()
					.getMaxEnergy()));
			happyValueAtlas.setNumber(String.valueOf(GameNetData.getMySelf()
					.getKaixin()), 1);
			// Swaps visibility only when it does not match GameNetData.isShowHappy;
			// happyValueAtlas's visibility serves as the marker of which set is showing.
			if (GameNetData.isShowHappy) {
				if (!happyValueAtlas.isVisible()) {
					imgTili.setVisible(false);
					imgTiliFenGe.setVisible(false);
					btnAddTili.setVisible(false);
					imgKaiXin.setVisible(true);
					tiliAtlas.setVisible(false);
					maxTiliAtlas.setVisible(false);
					happyValueAtlas.setVisible(true);
				}
			} else {
				if (happyValueAtlas.isVisible()) {
					imgTili.setVisible(true);
					imgTiliFenGe.setVisible(true);
					btnAddTili.setVisible(true);
					imgKaiXin.setVisible(false);
					tiliAtlas.setVisible(true);
					maxTiliAtlas.setVisible(true);
					happyValueAtlas.setVisible(false);
				}
			}

		}
	}

	private CCButton btnJTleft, btnJTright;

	/**
	 * Teaching callbacks by id and step. Step 0 of teachings 3 and 7 passes the centre and size of
	 * building button 2 or 3 to teachData.next, e.g. x 660 and width 200 give centre x 760. Step 1
	 * opens the matching screen, as the building's own touch does.
	 */
	@Override
	public void teachAction(int TeachID, int step) {
		switch (TeachID) {
		case 3:
			switch (step) {
			case 0:
				float ex = btnList.get(2).getWidth();
				float ey = btnList.get(2).getHeight();
				float sx = ex / 2 + btnList.get(2).getX();
				float sy = ey / 2 + btnList.get(2).getY();
				teachData.next(this, sx, sy, ex, ey);
				break;
			case 1:
				teachData.next(this);
				GameManager.ChangeModule(new UI_ChoukaNew());
				break;

			default:
				break;
			}
			break;
		case 7:
			switch (step) {
			case 0:
				float ex = btnList.get(3).getWidth();
				float ey = btnList.get(3).getHeight();
				float sx = ex / 2 + btnList.get(3).getX();
				float sy = ey / 2 + btnList.get(3).getY();
				teachData.next(this, sx, sy, ex, ey);
				break;
			case 1:
				teachData.next(this);
				GameNetData.initfightItemList();
				GameNetData.initVegList();
				// Same stage-data request as the ChuangGuan release, plus initVegList;
				// UI_DaXuanGuan opens here only when no request is pending.
				UI_DaXuanGuan.reqestStageData(true, this);
				if (!UI_DaXuanGuan.reqestHardStage
						&& !UI_DaXuanGuan.reqestNormalStage) {
					GameManager.ResetToRunModule(new UI_DaXuanGuan());
				}
				break;
			default:
				break;
			}
			break;
		case 33:
			switch (step) {
			case 0:
				GameManager.ChangeModule(new UI_shop_new(0));
				teachData.next(this);
				break;
			case 1:
				teachData.next(this);
				break;
			default:
				break;
			}
			break;
		case 36:
			switch (step) {
			case 0:
				GameManager.forbidModule(new UI_Farm(false));
				teachData.next(this);
				break;
			case 1:
				teachData.next(this);
				break;
			default:
				break;
			}
			break;
		case 54:
			switch (step) {
			case 0:
				if (GameNetData.mailArrayList == null) {
					MailShowMsgReq.request(Netsender.getSocket(), true);

				} else {
					GameManager.forbidModule(new UI_Email());
				}
				teachData.next(this);
				break;
			case 1:
				teachData.next(this);
				break;
			default:
				break;
			}
			break;

		case 67:
			switch (step) {
			case 0:
				for (int i = 0; i < btnList.size(); i++) {
					CCButton b = btnList.get(i);
					if (b.getName().equals("kaixinshop")) {

						if (teachData.next(this, b)) {
							break;
						}

					}

				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns 1 when a gold draw is free, 2 when a diamond draw is free, and 0 otherwise. Gold is
	 * checked first and also needs the draw count below freeCardCount. The free moments are the
	 * saved times plus gold_cd minutes (10 gives 600000 ms) and diamond_cd hours, and a draw
	 * counts as available when UI_ChoukaNew.getCardByFree returns 0 for it.
	 */
	public static int choukaForFree() {
		long server_goldfreeTime = GameNetData.getInstance().getCardGoldTimeByFree()
				+ gold_cd * 60 * 1000;// 服务器保存的免费时间
		long server_diafreeTime = GameNetData.getInstance().getCardDimaondTimeByFree()
				+ diamond_cd * 60 * 60 * 1000;
		long timeGold = UI_ChoukaNew.getCardByFree(
				System.currentTimeMillis(), server_goldfreeTime);
		long timeDiamond = UI_ChoukaNew.getCardByFree(
				System.currentTimeMillis(), server_diafreeTime);
		if (GameNetData.getInstance().getChoukaTimes() < freeCardCount && timeGold == 0) {
			return 1;
		} else if (timeDiamond == 0) {
			return 2;
		} else {
			return 0;
		}

	}

	CCButton btnHead;
	CCLabelAtlas teamLevelAtlas, mobileLeftTime;
	CCImageView imgMobile;
	private CCImageView imgback, imgPage, imgPageAn;
	private CCImageView[] imgIconName;
	private CCPanel imgPageBack;
	/**
	 * Building buttons in fixed order (shop, farm, flashcard, ChuangGuan); many parallel arrays
	 * share these indices.
	 */
	private ArrayList<CCButton> btnList;
	private float btn_x, btn_y, btn_move_x;
	CCButton buttonGift, buttonGiftSpe;
	SpineUtil spineGift, spineGiftSpe;
	CCLabelAtlas vipLevelAtlas;
	CCButton btnAd;
	CCImageView imgDot;
	/**
	 * Counts run() calls for the ad polling; it is not reset while this instance lives.
	 */
	private int adFrame = 0;

	/**
	 * Only command 16 is handled, by opening UI_DaXuanGuan, which finishes the stage-data request
	 * from the ChuangGuan button or teaching 7; every ack returns false.
	 */
	@Override
	public boolean callBack(AckBean ack) {
		switch (ack.getCommand()) {
		case 16:
			GameManager.ResetToRunModule(new UI_DaXuanGuan());
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean callBackFailure(Request req) {
		return false;
	}

	@Override
	public boolean callBackFailure(int protocolId) {
		return false;
	}
}
