/*
 * Robolectric tests for Payment and its helpers. A PayServer singleton answers the pay-type query
 * and order lookups, and CarrierBilling, EgamePay and VivoUnionManager are switched between paid
 * and unpaid per case. Each case boots the host, creates a Payment for a chosen IMSI and waits
 * until it settles on a channel. It then checks what the PaymentListener receives, the saved
 * preferences and the events logged through TalkingDataGA. Payment's statics persist between
 * tests, so boot and start reset them first.
 */
package com.fentera.technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;
import com.fentera.host.Host;
import com.fentera.standin.CarrierBilling;
import com.fentera.standin.PayServer;
import com.fentera.support.pay.PaymentListener;
import com.fentera.veggies4_vivo.BuDanData;
import com.fentera.veggies4_vivo.MainActivity;
import com.tendcloud.tenddata.TalkingDataGA;
import com.vivo.sdkplugin.aidl.VivoUnionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest
{
	MainActivity act;
	PayServer srv;
	/**
	 * Results are added while until() polls, so the list is synchronized; each entry reads "<ok>
	 * <order>", for example "true a".
	 */
	final List<String> got = Collections.synchronizedList(new ArrayList<String>());
	final PaymentListener l = (ok, order) -> got.add(ok + " " + order);

	/**
	 * Polls up to 500 times, sleeping 10 ms and running queued main-looper tasks each time, so it
	 * waits about 5 s before the final assert fails.
	 */
	static void until(BooleanSupplier c) throws InterruptedException
	{
		for (int i = 0; i < 500 && !c.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(c.getAsBoolean());
	}

	/** The app as it starts, its pay-type query answered, all stand-ins unpaid. */
	void boot() throws Exception
	{
		srv = PayServer.get();
		srv.payTypes.clear();
		srv.cpKey = Config.vivo_cpkey;
		// Every carrier slot starts at 9, which is also the channel the vivo test expects from
		// start(null, 9).
		Config.PAYMETHOD_YIDONG = Config.PAYMETHOD_LIANTONG = Config.PAYMETHOD_DIANXIN = Config.PAYMETHOD_OTHER = 9;
		CarrierBilling.setPaid(false);
		EgamePay.setPaid(false);
		VivoUnionManager.setPaid(false);
		// A value of -1 marks that there is no channel yet, so until() can tell when the startup
		// query has set one.
		Payment.payChannel = -1;
		act = Host.start();
		until(() -> Payment.payChannel != -1);
	}

	/** new Payment(act) with the SIM's IMSI, once its channel objects exist. */
	Payment start(String imsi, int ch) throws InterruptedException
	{
		shadowOf((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		Payment.payChannel = -1;
		Payment.yidongG = null;
		Payment.liantong = null;
		Payment.aiyouxi = null;
		Payment p = new Payment(act);
		// Channel 0 needs nothing more. Otherwise zhifubao must exist, and so must the channel's
		// object: 2 waits for yidongG, 3 for liantong and 5 for aiyouxi. Any other channel waits
		// only for zhifubao, since p itself is never null.
		until(() -> Payment.payChannel == ch && (ch == 0 || p.zhifubao != null
				&& (ch == 2 ? Payment.yidongG : ch == 3 ? Payment.liantong : ch == 5 ? Payment.aiyouxi : p) != null));
		return p;
	}

	void net(boolean on)
	{
		// Turning the network on gives a connected Wi-Fi NetworkInfo; turning it off leaves no
		// active network.
		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on ? ShadowNetworkInfo
				.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	@Test
	public void talkingGameStatSendsEvents()
	{
		Payment.orderID = "o4";
		String[][] t = { { "jifei", "3", "onChargeSuccess o4|onEvent 购买计费道具 {计费点=3}" },
				{ "fufeiguankamingxi", "5,2", "onEvent 付费关卡明细 {关卡5=计费点2}" }, { "guankachenggong", "7", "onCompleted 7" },
				{ "kunnanguankashibai", "8", "onFailed 困难8 " }, { "canyuhuodong1", "x", "onEvent 登陆送豪礼活动 {参与活动=x}" },
				{ "nosuchevent", "1", "" } };
		for (String[] r : t)
		{
			TalkingDataGA.calls.clear();
			TalkingGameStat.collectTalkingGame(r[0], r[1].split(","));
			assertEquals(r[0], r[2], String.join("|", TalkingDataGA.calls));
		}
	}

	@Test
	public void payChannelIsKeptAndFallsBackToTheSavedOne() throws Exception
	{
		boot();
		SharedPreferences sp = act.getSharedPreferences("SOCO_TECH_PAY", 0);
		// Each row gives the IMSI, the server key suffix, the channel the server returns and the
		// preference that must keep it; the null IMSI goes to PAYMETHOD_OTHER.
		String[][] t = { { "460001234", "3", "2", "PAYMETHOD_YIDONG" }, { "460011234", "2", "5", "PAYMETHOD_LIANTONG" },
				{ "460031234", "1", "9", "PAYMETHOD_DIANXIN" }, { null, "4", "3", "PAYMETHOD_OTHER" } };
		for (String[] r : t)
		{
			int ch = Integer.parseInt(r[2]);
			srv.payTypes.put("192/vivo/" + r[1], ch);
			start(r[0], ch);
			assertEquals(ch, sp.getInt(r[3], 0));
			// With the server answering nothing and the config slots zeroed, the second start must
			// still reach the same channel, read back from the saved preference.
			srv.payTypes.clear();
			Config.PAYMETHOD_YIDONG = Config.PAYMETHOD_LIANTONG = Config.PAYMETHOD_DIANXIN = Config.PAYMETHOD_OTHER = 0;
			start(r[0], ch);
		}
	}

	@Test
	public void payRoutesByChannelItemAndNetwork() throws Exception
	{
		boot();
		srv.payTypes.put("192/vivo/3", 2);
		Payment p = start("460001234", 2);
		CarrierBilling.setPaid(true);
		p.pay(1, "a", 0, l);
		// The four-argument pay with a product id reports b as failed, even though carrier billing
		// is paid.
		p.pay(13, "b", l, "pid");
		net(false);
		p.pay(13, "c", 0, l);
		until(() -> "请连接网络".equals(ShadowToast.getTextOfLatestToast()));
		net(true);
		p.pay(13, "d", 0, l);
		// Five results have arrived by now: a, b, c, and d twice; d has also reached the server's
		// orders.
		until(() -> got.size() == 5);
		assertTrue(srv.orders.containsKey("d"));
		srv.payTypes.put("192/vivo/3", 0);
		start("460001234", 0).pay(1, "e", l, "");
		assertEquals("[true a, false b, false c, false d, false d, false e]", got.toString());
	}

	@Test
	public void vivoPayNotifiesAndDropsThePendingOrder() throws Exception
	{
		boot();
		Payment p = start(null, 9);
		// With the server's cpKey changed, order f is reported as failed.
		srv.cpKey = "other";
		p.pay(1, "f", 0, l);
		until(() -> got.size() == 1);
		srv.cpKey = Config.vivo_cpkey;
		// One pending BuDan entry, order x for id "4", is queued before item 4 is paid again as
		// order g.
		BuDanData.list_orderId.add("x");
		BuDanData.list_id.add("4");
		BuDanData.list_scl.add("x");
		BuDanData.list_time.add("0");
		BuDanData.map_scl_btn.put("x", true);
		VivoUnionManager.setPaid(true);
		p.pay(4, "g", 0, l);
		until(() -> got.size() == 3);
		assertEquals("[false f, true g, true g]", got.toString());
		assertTrue(TalkingDataGA.calls.contains("onChargeRequest g 钻石月度礼包 2500.0 CNY 25.0 " + Payment.PAY_TYPE_ALIPAY));
		assertEquals("{x=true}", BuDanData.map_scl_btn.toString());
		assertEquals("[\"x\"]", act.getSharedPreferences("BUDAN", 0).getString("orderId", ""));
	}

	@Test
	public void queryKeepsTheOrderStatus() throws Exception
	{
		srv = PayServer.get();
		Config.userName = "u9";
		srv.orders.put("h", "1");
		Payment_ZFB.zfb.Query("h");
		// Query runs asynchronously; once dingdan changes to h, its reply has been stored in
		// statu.
		until(() -> "h".equals(Payment_ZFB.dingdan));
		assertEquals("{\"code\":0,\"orderid\":\"h\",\"status\":\"1\"}", Payment_ZFB.statu);
	}

	@Test
	public void carrierAndEgamePayClearBPay() throws Exception
	{
		boot();
		String[][] t = { { "460001234", "3", "2" }, { "460011234", "2", "3" }, { "460031234", "1", "5" } };
		for (String[] r : t)
		{
			int ch = Integer.parseInt(r[2]);
			srv.payTypes.put("192/vivo/" + r[1], ch);
			Payment p = start(r[0], ch);
			p.pay(2, "n" + ch, l, "pid");
			// bPay is already false when the unpaid pay returns.
			assertFalse(Payment.bPay);
			CarrierBilling.setPaid(true);
			EgamePay.setPaid(true);
			p.pay(2, "y" + ch, 0, l);
			CarrierBilling.setPaid(false);
			EgamePay.setPaid(false);
		}
		assertEquals("[false n2, true y2, false n3, true y3, false n5, true y5]", got.toString());
	}
}
