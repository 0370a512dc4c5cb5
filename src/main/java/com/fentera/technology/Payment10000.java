/*
 * Sends one purchase through the EgamePay SDK. The constructor initialises the SDK. pay maps a
 * game item id to a tool alias, price and display name, may report the charge request through
 * TDGAVirtualCurrency, then starts EgamePay.pay on the UI thread. The SDK callbacks report the
 * result with the stored orderID and clear Payment.bPay, so Payment accepts the next request.
 */
package com.fentera.technology;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.fentera.support.pay.PaymentListener;
import com.fentera.veggies4_vivo.MainActivity;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.HashMap;
import java.util.Map;

public class Payment10000
{
	public static final String PAY_CUSTOM_GOLD_1 = "TOOL1";
	public static final String PAY_CUSTOM_GOLD_2 = "TOOL2";
	public static final String PAY_CUSTOM_GOLD_3 = "TOOL3";
	public static final String PAY_CUSTOM_GOLD_4 = "TOOL4";
	public static final String PAY_CUSTOM_GOLD_5 = "TOOL5";
	public static final String PAY_CUSTOM_GOLD_6 = "TOOL6";
	public static final String PAY_CUSTOM_GOLD_7 = "TOOL7";
	public static final String PAY_CUSTOM_GOLD_8 = "TOOL8";
	public static final String PAY_CUSTOM_GOLD_9 = "TOOL9";
	public static final String PAY_CUSTOM_GOLD_10 = "TOOL10";
	public static final String PAY_CUSTOM_GOLD_11 = "TOOL11";
	public static final String PAY_CUSTOM_GOLD_12 = "TOOL12";
	public static final String PAY_CUSTOM_GOLD_13 = "TOOL13";
	private Activity activity;
	/**
	 * Held in a field, so an id with no case below reuses the alias and Price of the previous
	 * call, or "" and 0 on the first call.
	 */
	public String customcode="";
	double Price=0;
	boolean temp_scl_btn;
    public static String	SMSorderID;

	/**
	 * Set from playerid on each call, except for ids 5 and 6, which replace it with fixed values.
	 */
	public static String scId;


	public Payment10000(Activity activity)
	{
		this.activity = activity;				
		EgamePay.init(activity);
	}

	/**
	 * The orderID and paymentListener fields are assigned before the asynchronous SDK call. A
	 * second call before the callbacks fire sends the first result to the newer listener and
	 * order.
	 */
	public void pay(int id, String order, PaymentListener payment,String playerid)
	{

		 orderID=order;
		scId=playerid;
		paymentListener = payment;
		 String smsname="";
		 double Gamegold=0;
		// Alias numbers do not always follow the id. Id 3 uses TOOL8 at price 20, id 8 uses TOOL3
		// at price 30, and id 200 uses TOOL13 at price 25.
		switch (id)
		{
			case 1:
				customcode=PAY_CUSTOM_GOLD_1;
				Price=5;
				smsname="50钻石";
				Gamegold=50;
				break;
			case 2:
				customcode=PAY_CUSTOM_GOLD_2;
				Price=20;
				smsname="250钻石";
				Gamegold=250;
				break;
			case 3:
				customcode=PAY_CUSTOM_GOLD_8;
				Price=20;
				smsname="畅玩礼包促销";
				Gamegold=0;
				break;
			case 4:
				customcode=PAY_CUSTOM_GOLD_4;
				Price=25;
				smsname="钻石月度礼包";
				Gamegold=0;
				break;
			case 5:
				customcode=PAY_CUSTOM_GOLD_5;
				Price=0.1;
				smsname="体验礼包";
				Gamegold=0;
				scId="1002";
				break;
			case 6:
				customcode=PAY_CUSTOM_GOLD_6;
				Price=1;
				smsname="新手礼包";
				Gamegold=0;
				scId="1001";
				break;
			case 7:
				customcode=PAY_CUSTOM_GOLD_7;
				Price=20;
				smsname="新鲜战队礼包";
				Gamegold=0;
				break;
			case 8:
				customcode=PAY_CUSTOM_GOLD_3;
				Price=30;
				smsname="畅玩礼包";
				Gamegold=0;
				break;
			case 9:
				customcode=PAY_CUSTOM_GOLD_9;
				Price=5;
				smsname="一键进阶";
				Gamegold=0;
				break;
			case 10:
				customcode=PAY_CUSTOM_GOLD_10;
				Price=15;
				smsname="一键四星";
				Gamegold=0;
				break;
			case 11:
				customcode=PAY_CUSTOM_GOLD_11;
				Price=15;
				smsname="180钻石";
				Gamegold=0;
				break;
			case 12:
				customcode=PAY_CUSTOM_GOLD_12;
				Price=10;
				smsname="超值道具礼包";
				Gamegold=0;
				break;
			case 200:
				customcode=PAY_CUSTOM_GOLD_13;
				Price=25;
				smsname="巴迪龙专属礼包";
				Gamegold=0;
				break;
			default:
				break;
		}
		// Price is reported in CNY. Gamegold is nonzero only for ids 1 and 2; for example, id 2
		// reports 20 CNY for 250 units.
		if(Config.bTongji)
       	TDGAVirtualCurrency.onChargeRequest(orderID, smsname, Price, "CNY",Gamegold, Payment.payType);
		String s = System.currentTimeMillis() + "";
		final HashMap<String, String> payParams = new HashMap<String, String>();
		// Only the tool alias goes to the SDK. Price and name are used only by the tracking call.
		payParams.put("toolsAlias", customcode);
		// Posting to the UI thread makes the SDK call run there, whichever thread pay is called
		// on.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				EgamePay.pay(activity, payParams, new EgamePayListener()
				{
					@Override
					public void paySuccess(Map<String, String> arg0)
					{	
						// Success clears the busy flag before notifying, so the listener can start
						// another purchase.
						Payment.bPay = false;
						paymentListener.payNotify(true, orderID);
					}

					@Override
					public void payFailed(Map<String, String> arg0, int arg1)
					{
						System.out.println("---------------arg1:" + arg1);
						// Failure and cancel notify first and clear bPay afterwards. A pay request
						// made from inside the listener is therefore ignored by Payment.
						paymentListener.payNotify(false, orderID);
						Payment.bPay = false;
					}
					@Override
					public void payCancel(Map<String, String> arg0)
					{
						paymentListener.payNotify(false, orderID);
						Payment.bPay = false;
					}
				});
			}
		});
	}

	private PaymentListener paymentListener;
	private String orderID;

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
}
