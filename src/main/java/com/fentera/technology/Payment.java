/*
 * Chooses and drives the in-game payment channel. The constructor loads per-operator channel
 * numbers cached in SharedPreferences into Config, then asks SocoConnect for the current channel.
 * The reply, or the cached value when the lookup fails, becomes payChannel and is posted to
 * initPayHandler, which builds the matching channel object. Both pay overloads then dispatch on
 * payChannel, and the static bPay flag makes them ignore new requests until the current one
 * reports back.
 */
package com.fentera.technology;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fentera.sdk.billingstat.SocoConnect;
import com.fentera.sdk.billingstat.StatListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.veggies4_vivo.MainActivity;

import java.util.TimerTask;

public class Payment
{
	public static final String PAY_TYPE_NONE = "无法支付";
	public static final String PAY_TYPE_10086 = "g+支付";
	public static final String PAY_TYPE_10010 = "联通支付";
	public static final String PAY_TYPE_10000 = "爱游戏支付";
	public static final String PAY_TYPE_MM = "MM支付";
	public static final String PAY_TYPE_ALIPAY="支付宝支付";
	public static final String PAY_TYPE_189="天翼支付";
	public static final String PAY_TYPE_aiother="爱游戏第三方支付";
	
	/**
	 * Display label of the active channel. It stays PAY_TYPE_NONE until initPayHandler sees a
	 * known channel, and Payment10000 passes it to its charge tracking.
	 */
	public static String payType = PAY_TYPE_NONE;
	/**
	 * Channel number taken from the server or from the cache. Values 2, 3, 5 and 9 select a
	 * payment object; 0 or any other value makes pay fail.
	 */
	public static int payChannel = 0;

	/**
	 * These objects are created only by initPayHandler, so each stays null until that handler runs
	 * for its channel number.
	 */
	public static Payment10086 yidongG;
	public static Payment10010 liantong;
	public static Payment10000 aiyouxi;
	public Payment_ZFB zhifubao;

	private static String NET_YIDONG = "1";
	private static String NET_LIANTONG = "2";
	private static String NET_DIANXIN = "3";
	private String netType;
	/**
	 * Set when a pay call starts and cleared by completion callbacks, including those in
	 * Payment10000. While it is true, both pay overloads return without doing anything.
	 */
	public static boolean bPay;
	public static String orderID;
	public static String dingdan;
	private int num;
	public static int statu;
	public PaymentListener paymentListener;
	private SharedPreferences sp;
	public static boolean isother = false;
	public TimerTask task;
	public static boolean HasInit = false;


	Activity activity;

	public Payment(Activity activity)
	{
		this.activity = activity;
		initPayMethod();
		bPay = false;
		Payment.bPayQuery = false;
		// The callback can run after the constructor returns. No channel object exists until
		// initPayHandler has handled the message it sends.
		SocoConnect.init(activity, "192", Config.TQM, new StatListener()
		{
			@Override
			public void payNotify(boolean bSuccess, int payType, int operatorID, String info)
			{
				if(bSuccess)
				{
					// Operator 1, 2 or 3 selects its own Config slot, and any other value (4 from
					// SocoConnect) selects the OTHER slot. For example, operator 3 with payType 9
					// sets Config.PAYMETHOD_YIDONG to 9 and persists it.
					payChannel = payType;
					switch(operatorID)
					{
					case 1:
						Config.PAYMETHOD_DIANXIN = payChannel;
						break;
					case 2:
						Config.PAYMETHOD_LIANTONG = payChannel;
						break;
					case 3:
						Config.PAYMETHOD_YIDONG = payChannel;
						break;
					default:
						Config.PAYMETHOD_OTHER = payChannel;
						break;
					}
					savePayMethod();
				}
				else
				{
					// On failure the cached or default channel for this operator is reused. A
					// device that once received channel 5 keeps using it while the lookup fails.
					switch(operatorID)
					{
					case 1:
						payChannel = Config.PAYMETHOD_DIANXIN;
						break;
					case 2:
						payChannel = Config.PAYMETHOD_LIANTONG;
						break;
					case 3:
						payChannel = Config.PAYMETHOD_YIDONG;
						break;
					default:
						payChannel = Config.PAYMETHOD_OTHER;
						break;
					}
				}
				// Passing only the channel number leaves object creation to initPayHandler, on the
				// thread whose looper created this Payment.
				initPayHandler.sendEmptyMessage(payChannel);
			}
		});
	}

	/**
	 * Each key falls back to the current Config value when it has never been saved. This must run
	 * before the SocoConnect callback, which reads and overwrites these fields.
	 */
	private void initPayMethod()
	{
		sp = activity.getSharedPreferences("SOCO_TECH_PAY", 0);
		Config.PAYMETHOD_OTHER = sp.getInt("PAYMETHOD_OTHER",Config.PAYMETHOD_OTHER);
		Config.PAYMETHOD_YIDONG = sp.getInt("PAYMETHOD_YIDONG",Config.PAYMETHOD_YIDONG);
		Config.PAYMETHOD_LIANTONG = sp.getInt("PAYMETHOD_LIANTONG",Config.PAYMETHOD_LIANTONG);
		Config.PAYMETHOD_DIANXIN = sp.getInt("PAYMETHOD_DIANXIN",Config.PAYMETHOD_DIANXIN);
	}

	/**
	 * commit writes synchronously on the calling thread and stores all four slots, even though one
	 * changed.
	 */
	private void savePayMethod()
	{
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("PAYMETHOD_OTHER",Config.PAYMETHOD_OTHER);
		editor.putInt("PAYMETHOD_YIDONG",Config.PAYMETHOD_YIDONG);
		editor.putInt("PAYMETHOD_LIANTONG",Config.PAYMETHOD_LIANTONG);
		editor.putInt("PAYMETHOD_DIANXIN",Config.PAYMETHOD_DIANXIN);
		editor.commit();
	}

	/**
	 * Channels 2, 3 and 5 receive the caller's listener directly, and the wrapper p is used only
	 * for channel 9. Wrapper p clears bPay and reports the stored orderID; Payment10000 clears
	 * bPay itself in its callbacks.
	 */
	public void pay(int id, String order, PaymentListener paymentListener,String playerid)
	{
		if(!bPay)
		{
			this.paymentListener = paymentListener;
			orderID = order;
			this.payID = id;
			bPay = true;
			PaymentListener p = new PaymentListener()
			{
				@Override
				public void payNotify(boolean bSuccess, String order)
				{
					bPay = false;
					Payment.this.paymentListener.payNotify(bSuccess, orderID);
				}
			};
			switch(payChannel)
			{
				case 2:
					yidongG.pay(id, orderID, paymentListener,playerid);
					break;
				case 3:
					liantong.pay(id, orderID, paymentListener,playerid);
					break;
				case 5:
					aiyouxi.pay(id, orderID, paymentListener,playerid);
					break;
				case 9:
					zhifubao.pay(id, orderID, p,playerid);
					break;
				case 0:
					bPay = false;
					showPrompt("请连接网络");
					paymentListener.payNotify(false, orderID);
					break;
				default:
					bPay = false;
					paymentListener.payNotify(false, order);
					break;
			}
		}
	}
	private int payID;

	/**
	 * Promotion variant: every route reports through p, which clears bPay when called. Item ids 13
	 * to 17 go to Payment_ZFB instead of the carrier object, and so does id 200 on channels 2 and
	 * 3, but only when MainActivity reports a network. For example, id 200 on channel 5 reaches
	 * Payment10000, which maps it to TOOL13.
	 */
	public void pay(int id, String order,int promotion, PaymentListener paymentListener)
	{
		if(!bPay)
		{
			this.paymentListener = paymentListener;
			orderID = order;
			this.payID = id;
			bPay = true;
			PaymentListener p = new PaymentListener()
			{
				@Override
				public void payNotify(boolean bSuccess, String order)
				{
					bPay = false;
					Payment.this.paymentListener.payNotify(bSuccess, orderID);
				}
			};
			switch(payChannel)
			{
			case 2:
				if (id == 13 || id == 14 || id == 15 || id == 16 || id == 17|| id == 200)
				{
					if (MainActivity.getActivity().isNetworkAvailable(activity))
					{
						zhifubao.pay(id, orderID,p);
					}
					else
					{
						showPrompt("请连接网络");
						p.payNotify(false, orderID);
					}
				}
				else
					yidongG.pay(id, orderID, p,"");
				break;
			case 3:
				if (id == 13 || id == 14 || id == 15 || id == 16 || id == 17|| id == 200)
				{
					if (MainActivity.getActivity().isNetworkAvailable(activity))
					{
						zhifubao.pay(id, orderID,p);
					}
					else
					{
						showPrompt("请连接网络");
						p.payNotify(false, orderID);
					}
				}
				else
					liantong.pay(id, orderID, p,"");
				break;
			case 5:
				if (id == 13 || id == 14 || id == 15 || id == 16 || id == 17)
				{
					if (MainActivity.getActivity().isNetworkAvailable(activity))
					{
						zhifubao.pay(id, orderID,p);
					}
					else
					{
						showPrompt("请连接网络");
						p.payNotify(false, orderID);
					}
				}
				else
					aiyouxi.pay(id, orderID, p,"");
				break;
			case 9:
				if (MainActivity.getActivity().isNetworkAvailable(activity))
				{
					zhifubao.pay(id, orderID,p);
				}
				else
				{
					showPrompt("请连接网络");
					p.payNotify(false, orderID);
				}
				break;
			// Refusing here still calls p, so the listener hears the result and bPay ends false.
			case 0:
				bPay = false;
				showPrompt("支付失败");
				p.payNotify(false, orderID);
				break;
			default:
				bPay = false;
				p.payNotify(false, order);
				break;
			}
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so toasts run on the looper thread that
	 * constructed this Payment. This lets showPrompt be called from callback threads.
	 */
	private Handler toastHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Toast.makeText(MainActivity.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	};

	private void showPrompt(String str)
	{
		Message msg = new Message();
		msg.obj = str;
		toastHandler.sendMessage(msg);
	}

	public static boolean bPayQuery;
	/**
	 * msg.what is the channel number. Channels 2, 3 and 5 create their carrier object plus a
	 * Payment_ZFB, and channel 9 creates only Payment_ZFB. Any other value creates nothing and
	 * leaves payType unchanged.
	 */
	public Handler initPayHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 2:
					payType = PAY_TYPE_10086;
					netType = NET_YIDONG;
					yidongG = new Payment10086(activity);
					zhifubao=new Payment_ZFB(activity);
					break;
				case 3:
					payType = PAY_TYPE_10010;
					netType = NET_LIANTONG;
					liantong = new Payment10010(activity);
					zhifubao=new Payment_ZFB(activity);
					break;
				case 5:
					payType = PAY_TYPE_10000;
					netType = NET_DIANXIN;
					aiyouxi = new Payment10000(activity);
					zhifubao=new Payment_ZFB(activity);
					break;
				case 9:
					payType = PAY_TYPE_ALIPAY;
					zhifubao=new Payment_ZFB(activity);
					break;
			}
		}
	};
}
