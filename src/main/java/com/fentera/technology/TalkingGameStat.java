/*
 * Forwards named game events to TalkingData analytics. collectTalkingGame matches the event string
 * against a fixed set of names and calls a private helper with param[0], or with param[0] and
 * param[1] for fufeiguankamingxi; an unmatched name does nothing. Most helpers send one key-value
 * pair under a fixed event id through SimpleParamEvent, while level start, completion and failure
 * go to TDGAMission.
 */
package com.fentera.technology;

import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class TalkingGameStat {

	/**
	 * The event must not be null. A matched event needs at least one element in param, and
	 * fufeiguankamingxi needs two, otherwise the array access throws. The names are compared in
	 * order and the first match wins.
	 */
	public static void collectTalkingGame(String event, String[] param) {
		if (event.equals("jifei")) {
			jifei(param[0]);
		} else if (event.equals("shoucijifei")) {
			shoucijifei(param[0]);
		} else if (event.equals("fufeiguankamingxi")) {
			fufeiguankamingxi(param[0], param[1]);
		} else if (event.equals("shoucifufeiguanka")) {
			shoucifufeiguanka(param[0]);
		} else if (event.equals("zuanshixiaohao")) {
			zuanshixiaohao(param[0]);
		} else if (event.equals("jinbixiaohao")) {
			jinbixiaohao(param[0]);
		} else if (event.equals("guankakaishi")) {
			guankakaishi(param[0]);
		} else if (event.equals("guankachenggong")) {
			guankachenggong(param[0]);
		} else if (event.equals("guankashibai")) {
			guankashibai(param[0]);
		} else if (event.equals("guankaliushi")) {
			guankaliushi(param[0]);
		} else if (event.equals("guankashibaihou")) {
			guankashibaihou(param[0]);
		} else if (event.equals("fuhuotongguan")) {
			fuhuotongguan(param[0]);
		} else if (event.equals("guankadaoju")) {
			guankadaoju(param[0]);
		} else if (event.equals("kunnanguankakaishi")) {
			kunnanguankakaishi(param[0]);
		} else if (event.equals("kunnanguankachenggong")) {

			kunnanguankachenggong(param[0]);
		} else if (event.equals("kunnanguankashibai")) {
			kunnanguankashibai(param[0]);
		} else if (event.equals("meiriqiandao")) {
			meiriqiandao(param[0]);
		} else if (event.equals("daojuxiaohao")) {
			daojuxiaohao(param[0]);
		} else if (event.equals("xiedaishucai")) {
			xiedaishucai(param[0]);
		} else if (event.equals("shucaishengxing")) {
			shucaishengxing(param[0]);
		} else if (event.equals("dianjihuodong")) {
			dianjihuodong(param[0]);
		} else if (event.equals("canyuhuodong")) {
			canyuhuodong(param[0]);
		} else if (event.equals("xinshouyindao")) {
			xinshouyindao(param[0]);
		} else if (event.equals("meirirenwu")) {
			meirirenwu(param[0]);
		} else if (event.equals("youxigongneng")) {
			youxigongneng(param[0]);
		} else if (event.equals("dianjihuodong1")) {
			dianjihuodong1(param[0]);
		} else if (event.equals("canyuhuodong1")) {
			canyuhuodong1(param[0]);
		} else if (event.equals("huodongchaping")) {
			huodongchaping(param[0]);
		} else if (event.equals("vipdengji")) {
			vipdengji(param[0]);
		} else if (event.equals("ouyulixianji")) {
			ouyulixianji(param[0]);
		}

	}

	/**
	 * 单参数事件
	 * 
	 * @param eventId
	 *            ：事件名称
	 * @param id
	 *            ：参数名
	 * @param des
	 *            ：参数值
	 */
	private static void SimpleParamEvent(String eventId, String id, String des) {
		// A fresh map per call, so one event's attributes never carry into the next.
		Map<String, String> map = new HashMap<String, String>();
		map.put(id, des);
		TalkingDataGA.onEvent(eventId, map);
	}

	/**
	 * 购买计费道具成功<充值完毕>
	 * 
	 * @param type
	 *            ：计费类型 的ID
	 * */
	private static void jifei(String type) {
		// Marks the charge complete using Payment.orderID rather than the type argument, so that
		// order id must be set before this event fires.
		TDGAVirtualCurrency.onChargeSuccess(Payment.orderID);   //充值完毕
		SimpleParamEvent("购买计费道具", "计费点", type);
	}

	/**
	 * 首次购买<首次触发计费点>
	 * 
	 * @param type
	 *            ：首次触发计费点 的ID
	 * */
	private static void shoucijifei(String type) {
		SimpleParamEvent("首次购买计费道具", "计费点", type);
	}

	/**
	 * 点击购买<计费关卡统计>
	 * 
	 * @param guanka
	 *            :第几关，
	 * @param dian
	 *            ：计费点id
	 * */
	private static void fufeiguankamingxi(String guanka, String dian) {
		Map<String, String> map = new HashMap<String, String>();
		// Level and billing point are folded into the key and value themselves; for guanka "3" and
		// dian "5" the map is {"关卡3": "计费点5"}.
		map.put("关卡" + guanka, "计费点" + dian);
		TalkingDataGA.onEvent("付费关卡明细", map);
	}

	/**
	 * <首个付费关卡>
	 * 
	 * @param guanka
	 *            :付费关卡id
	 * */
	private static void shoucifufeiguanka(String guanka) {
		SimpleParamEvent("首次付费关卡", "关卡", guanka);
	}

	/**
	 * <钻石消耗>
	 * 
	 * @param number
	 *            ：钻石数额
	 * */
	private static void zuanshixiaohao(String number) {
		SimpleParamEvent("钻石消耗", "钻石消耗", number);
	}

	/**
	 * <金币消耗>
	 * 
	 * @param number
	 *            ：金币数额
	 * */
	private static void jinbixiaohao(String number) {
		SimpleParamEvent("金币消耗", "金币消耗", number);
	}

	/**
	 * <关卡开始>
	 * 
	 * @param guanka
	 *            ：关卡id
	 * */
	private static void guankakaishi(String guanka) {
		// The level id is used directly as the mission id, so onCompleted and onFailed must
		// receive the same string to close this mission.
		TDGAMission.onBegin(guanka);
	}

	/**
	 * <关卡成功>
	 * 
	 * @param guanka
	 *            ：关卡id
	 * */
	private static void guankachenggong(String guanka) {
		TDGAMission.onCompleted(guanka);
	}

	/**
	 * <关卡失败>
	 * 
	 * @param guanka
	 *            ：关卡id
	 * */
	private static void guankashibai(String guanka) {
		// Sends an empty failure reason.
		TDGAMission.onFailed(guanka, "");
	}

	/**
	 * <关卡流失>
	 * 
	 * @param guanka
	 *            : 关卡id
	 * */
	public static void guankaliushi(String guanka) {
		// Public, unlike the other helpers, so it can also be called without going through
		// collectTalkingGame.
		SimpleParamEvent("关卡流失", "关卡", guanka);
	}

	/***
	 * <关卡失败后>
	 * 
	 * @param cuowu
	 *            ： 失败后的操作
	 * */

	private static void guankashibaihou(String cuowu) {
		SimpleParamEvent("关卡失败后", "操作", cuowu);
	}

	/***
	 * <失败复活通关>
	 * 
	 * @param guanka
	 *            ： 关卡id
	 * */
	private static void fuhuotongguan(String guanka) {
		SimpleParamEvent("关卡失败复活通关", "关卡", guanka);
	}

	/***
	 * <关卡使用道具>
	 * 
	 * @param guanka
	 *            ： 关卡id
	 * */
	private static void guankadaoju(String guanka) {
		SimpleParamEvent("关卡使用道具", "关卡", guanka);
	}

	/**
	 * <困难关卡开始>
	 * 
	 * @param number
	 *            ：关卡id
	 * */
	private static void kunnanguankakaishi(String number) {
		// The prefix keeps hard-level missions apart from normal ones with the same number: "12"
		// becomes "困难12".
		String key = "困难" + number;
		TDGAMission.onBegin(key);
	}

	/**
	 * <困难关卡成功>
	 * 
	 * @param number
	 *            ：关卡id
	 * */
	private static void kunnanguankachenggong(String number) {
		String key = "困难" + number;
		TDGAMission.onCompleted(key);
	}

	/**
	 * <困难关卡失败>
	 * 
	 * @param number
	 *            ：关卡id
	 * */
	private static void kunnanguankashibai(String number) {
		// Uses the same prefix as the begin call so the failure matches the mission it opened.
		TDGAMission.onFailed("困难" + number, "");
	}

	/**
	 * <每日签到统计>
	 * 
	 * @param guanka
	 *            ：签到天数
	 * */
	private static void meiriqiandao(String guanka) {
		SimpleParamEvent("每日签到", "天数", guanka);
	}

	/**
	 * <游戏道具消耗>
	 * 
	 * @param daoju
	 *            ：道具名称：string
	 * */
	private static void daojuxiaohao(String daoju) {
		SimpleParamEvent("游戏道具消耗", "道具", daoju);
	}

	/***
	 * <关卡携带>
	 * 
	 * @param id
	 *            ：蔬菜ID：string
	 * */
	private static void xiedaishucai(String id) {
		SimpleParamEvent("关卡携带蔬菜", "蔬菜", id);
	}

	/**
	 * 蔬菜升星
	 * 
	 * @param id
	 *            :蔬菜id
	 * */
	private static void shucaishengxing(String id) {
		SimpleParamEvent("蔬菜升星", "蔬菜", id);
	}

	/**
	 * <点击活动>
	 * 
	 * @param huodong
	 *            ：活动名称：string
	 * */
	private static void dianjihuodong(String huodong) {
		SimpleParamEvent("点击活动", "活动", huodong);
	}

	/**
	 * <参与活动>
	 * 
	 * @param huodong
	 *            ：活动名称：string
	 * */
	private static void canyuhuodong(String huodong) {
		SimpleParamEvent("参与活动", "活动", huodong);
	}

	/**
	 * <新手引导>
	 * 
	 * @param id
	 *            ：
	 * */
	private static void xinshouyindao(String id) {
		SimpleParamEvent("新手引导", "新手引导", id);
	}

	/**
	 * <每日任务>
	 * 
	 * @param id
	 *            ：
	 * */
	private static void meirirenwu(String id) {
		SimpleParamEvent("每日任务", "每日任务", id);
	}

	/**
	 * <游戏功能>
	 * 
	 * @param id
	 *            ：
	 * */
	private static void youxigongneng(String id) {
		SimpleParamEvent("游戏功能", "游戏功能", id);
	}

	/**
	 * 点击登陆送豪礼活动
	 * 
	 * @param id
	 * */
	private static void dianjihuodong1(String id) {
		// Shares its event id with canyuhuodong1; the two are told apart only by the attribute
		// key.
		SimpleParamEvent("登陆送豪礼活动", "点击活动", id);
	}

	/**
	 * 参与登陆送豪礼活动
	 * 
	 * @param id
	 * */
	private static void canyuhuodong1(String id) {
		SimpleParamEvent("登陆送豪礼活动", "参与活动", id);
	}

	/***
	 * 活动插屏图 ：用户点击弹出后点击的活动id
	 */
	private static void huodongchaping(String id) {
		SimpleParamEvent("活动插屏图", "活动列表", id);
	}

	/***
	 * Vip等级
	 */
	private static void vipdengji(String id) {
		SimpleParamEvent("vip等级", "等级列表", id);
	}

	/***
	 * 偶遇历险记
	 */

	private static void ouyulixianji(String Num) {
		SimpleParamEvent("偶遇历险记", "玩家数量", Num);
	}
}
