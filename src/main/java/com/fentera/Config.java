/*
 * Holds the game's feature flags as static fields and fills them from the platform layer. init()
 * sets defaults on other classes and registers a showReward listener that sets shiwujiangli.
 * loadInTitle() runs once and, for each of eight keys, sends {"function": key} as JSON through
 * jsonFunction. Each callback reads the reply's "result" field and sets its flag true for "1" and
 * false otherwise. netResDir is the exception and takes the text as is. The remaining methods
 * derive layout and purchase choices from these flags and the screen size.
 */
package com.fentera;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.fentera.GameEngine.GameConfig;
import com.fentera.Teaching.teachData;
import com.fentera.data.CollectData;
import com.fentera.data.localData.Data_Stage;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.lang.NetConfig;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.platform.ConnectListener;
import com.fentera.util.platform.Platform;
import com.fentera.util.platform.PlatformJsonListener;

import java.util.ArrayList;
import java.util.HashMap;

public class Config {
	public static boolean stageAllOpen = false;// 开关关卡是否可选，stageAllOpen=true 开放

	public static boolean showMovie = false; // 电影打开关闭

	public static boolean isXiaoMiUI = false;

	/**
	 * These flags keep the defaults written here until the callbacks from loadInTitle() overwrite
	 * them.
	 */
	public static boolean enableSecIap = false;
	public static boolean isAppraise = false; // 是否显示五星评论
	public static boolean updateResFromNet = false;

	/**
	 * Replaced by the raw result text of the "netResDir" query, without any check.
	 */
	public static String netResDir = "v4/studio/1/";
	public static boolean budan = false;
	public static boolean bigIap = false;
	/**
	 * Defaults to true, unlike the other queried flags, so it stays on until its callback returns
	 * something other than "1".
	 */
	public static boolean yiDongBaoyue10 = true;

	public static boolean isYiDongConsumer = false;
	public static int testDay = 30;
	public static boolean testLua = false;

	public static boolean isZYW = false;
	public static boolean config_en = false;
	public static boolean isTuShang = false;
	public static boolean weixin = false; // 是否关闭定时调用微信自带分享
	public static boolean yuekan = false; // 月卡开关
	public static boolean showFriendsRank = false; //是否显示朋友排行
	public static boolean chongzhiReward = true;  //充值成功奖励道具
	public static boolean shiwujiangli = false; //是否是实物奖励用户
	/**
	 * teachData.openTeaching is set true and then back to false when stageAllOpen is on, so these
	 * two steps must stay in this order.
	 */
	public static void init() {
		GameConfig.logLevel = 0;
		CollectData.useCollectData = true;
		teachData.openTeaching = true;
		Data_Stage.useLocal = false;
		if (stageAllOpen) {
			teachData.openTeaching = false;
		}
		FontUtil.hieroFontHeight = 34;
		LangUtil.setLanId();
		// config_en is only ever set to true here; a lang other than 1 leaves its previous value.
		if (NetConfig.lang == 1) {
			config_en = true;
		}
		// Only success is used; openid and sessionid are ignored, and shiwujiangli stays false
		// until the listener is called.
		Platform.platform.showReward(new ConnectListener(){
			@Override
			public void loginNotify(boolean success, String openid,
					ArrayList<String> sessionid) {
				if(success){
					shiwujiangli = true;
				}else{
					shiwujiangli = false;
				}	
			}
		});
	}

	/**
	 * Guards loadInTitle() so the queries are sent once; nothing resets it.
	 */
	private static boolean isLoadInTitle = false;

	/**
	 * The guard is set before the first query is sent, so a repeated call returns without sending
	 * anything.
	 */
	public static void loadInTitle() {// 强制在title,之后执行
		if (!isLoadInTitle) {
			isLoadInTitle = true;
			Platform.platform.jsonFunction(getJsonFormFuction("enableSecIap"), new PlatformJsonListener() {
				@Override
				public void callBack(String function,
						String jsonResult) {
					String result = getResultFormJson(jsonResult);
					// Any result other than "1", including "0", sets the flag false.
					if (result.equals("1")) {
						Config.enableSecIap = true;
					} else {
						Config.enableSecIap = false;
					}
				}
			});

            Platform.platform.jsonFunction(getJsonFormFuction("isXiaoMiUI"), new PlatformJsonListener() {
                @Override
                public void callBack(String function, String jsonResult) {
                    String result = getResultFormJson(jsonResult);
                    if (result.equals("1")) {
                        Config.isXiaoMiUI = true;
                    } else {
                        Config.isXiaoMiUI = false;
                    }
                }
            });

			Platform.platform.jsonFunction(getJsonFormFuction("isAppraise"), new PlatformJsonListener() {
				@Override
				public void callBack(String function,
						String jsonResult) {
					String result = getResultFormJson(jsonResult);
					if (result.equals("1")) {
						Config.isAppraise = true;
					} else {
						Config.isAppraise = false;
					}
				}
			});
			Platform.platform.jsonFunction(getJsonFormFuction("updateResFromNet"), new PlatformJsonListener() {
				@Override
				public void callBack(String function,
						String jsonResult) {
					String result = getResultFormJson(jsonResult);
					if (result.equals("1")) {
						Config.updateResFromNet = true;
					} else {
						Config.updateResFromNet = false;
					}
				}
			});
			Platform.platform.jsonFunction(getJsonFormFuction("netResDir"), new PlatformJsonListener() {
				@Override
				public void callBack(String function,
						String jsonResult) {
					String result = getResultFormJson(jsonResult);
					Config.netResDir = result;
				}
			});

			Platform.platform.jsonFunction(getJsonFormFuction("budan"), new PlatformJsonListener() {

				@Override
				public void callBack(String function, String jsonResult) {
					String result = getResultFormJson(jsonResult);
					if (result.equals("1")) {
						Config.budan = true;
					} else {
						Config.budan = false;
					}
				}
			});

			Platform.platform.jsonFunction(getJsonFormFuction("bigIap"), new PlatformJsonListener() {

				@Override
				public void callBack(String function, String jsonResult) {
					String result = getResultFormJson(jsonResult);
					if (result.equals("1")) {
						Config.bigIap = true;
					} else {
						Config.bigIap = false;
					}
				}
			});

			Platform.platform.jsonFunction(getJsonFormFuction("yiDongBaoyue10"), new PlatformJsonListener() {

				@Override
				public void callBack(String function, String jsonResult) {
					String result = getResultFormJson(jsonResult);
					if (result.equals("1")) {
						Config.yiDongBaoyue10 = true;
					} else {
						Config.yiDongBaoyue10 = false;
					}
				}
			});
		}
	}

	/**
	 * Parses the whole reply with libgdx's JsonReader and returns its "result" member as a string,
	 * so {"result":"1"} gives "1".
	 */
	public static String getResultFormJson(String jsonResult) {
		JsonValue json = new JsonReader().parse(jsonResult);
		return json.getString("result");
	}

	/**
	 * For key "budan" the map is {function=budan}, turned into JSON by Platform.hashMapToJson.
	 */
	public static String getJsonFormFuction(String key) {
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("function", key);
		return Platform.hashMapToJson(maps);
	}

	/**
	 * True only when getPaltForm() returns 3 or 2.
	 */
	public static boolean isIos() {
		if (Platform.platform.getPaltForm() == 3
				|| Platform.platform.getPaltForm() == 2) {
			return true;
		}
		return false;
	}

	public static String getBottomUIJson() {
		// isXiaoMiUI is checked before the pad test, so a pad with that flag still gets the xiaomi
		// layout.
		if (Config.isXiaoMiUI) {
			return CocoUIDef.uijson_MainInterface_2xiaomi_json;
		} else if (Config.ispad()) {
			return CocoUIDef.uijson_MainInterface_2_ios_json;
		} else {
			return CocoUIDef.uijson_MainInterface_2_json;
		}
	}

	public static boolean ispad() {
		// With USE_BLACK_BOARD set the screen is never treated as a pad.
		if (GameConfig.USE_BLACK_BOARD) {
			return false;
		}
		// The float cast keeps the fraction: SW 1024 and SH 768 give 1.333, where integer division
		// would give 1; the ratio must be strictly greater than checkPadScale.
		float scalef = (float) GameConfig.SW / GameConfig.SH;
		if (scalef > GameConfig.checkPadScale) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * With bigIap off, ids 13 to 17 return false and every other id true; with bigIap on every id
	 * returns true.
	 */
	public static boolean checkBigIapOpen(int id) {
		if (!bigIap) {
			if (id == 13) {
				return false;
			} else if (id == 14) {
				return false;
			} else if (id == 15) {
				return false;
			} else if (id == 16) {
				return false;
			} else if (id == 17) {
				return false;
			}
			return true;
		}
		return true;
	}

}
