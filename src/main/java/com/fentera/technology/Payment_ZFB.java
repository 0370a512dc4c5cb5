/*
 * Starts a purchase of a numbered in-game item through the VivoUnionManager single-payment SDK and
 * reports the outcome to a PaymentListener. pay maps the item id to a price, title and description
 * held in static fields, and builds a signed parameter map that Connect1 posts to the order URL.
 * On a "200" respCode it fills a Bundle with the returned order number and signature and launches
 * the SDK payment on the UI thread. The SDK later calls payResultListener, which clears
 * Payment.bPay and notifies the stored listener with the stored Order, so a second pay before the
 * first result overwrites both. The Activity constructor must run before pay, because it sets the
 * static activity and mVivoUnionManager and registers the result listener; Query separately posts
 * an MD5-signed order check.
 */
package com.fentera.technology;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bbk.payment.PaymentActionDetailsInit;
import com.bbk.payment.PaymentActivity;
import com.bbk.payment.payment.OnVivoSinglePayResultListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.veggies4_vivo.MainActivity;
import com.fentera.veggies4_vivo.BuDanData;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.vivo.sdkplugin.aidl.VivoUnionManager;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class Payment_ZFB {
	PaymentActionDetailsInit mPaymentActionDetailsInit;
	/**
	 * Built with the no-argument constructor, so this shared instance does not initialise the SDK
	 * or set the static activity.
	 */
	public static Payment_ZFB zfb = new Payment_ZFB();
	public static int PayStatu = -1;
	public static String dingdan;
	public static String statu;
	public static boolean bCancelAfter;
	public static int count;
	public static Timer timer;
	public static String Order;
	/**
	 * Amount in hundredths of the currency unit; it is divided by 100 for the SDK bundle, so 500
	 * becomes 5.0, matching Price1 "5.00".
	 */
	public static int Price;
	public static String Price1;
	public static String smsname = "";// 短信名称
	public static String Name = "";
	public static String orderNumber = "";
	public int itemid;
	public static PaymentListener paymentListener;
	public static PaymentListener listener1;
	public static double Gamegold;
	public static double saleGamegold;
	private static Activity activity;
	/**
	 * The no-argument Handler binds to the looper of the thread that loads this class, and each
	 * toast is shown with MainActivity's activity rather than the stored one.
	 */
	private static Handler toastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(MainActivity.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	};
	private boolean temp_scl_btn;


	/**
	 * The system property vivo.orderUrl overrides the order-creation endpoint; without it the
	 * default address is used.
	 */
	String connectURL = System.getProperty("vivo.orderUrl", "https://pay.vivo.com.cn/vivoPay/getVivoOrderNum");
	String NotifyURL ="http://pay-server.example:8888/socialaccount/notifyPayV4_vivo.jsp";
	HttpConnect  Connect1 = new  HttpConnect();
	HttpConnect  Connect2 = new  HttpConnect();
	String accessKey = "";
	public static VivoUnionManager mVivoUnionManager;
	public String Other = "";
	public PaymentActivity paymentactivity;
	public Payment_ZFB() {  
		
	}
	/**
	 * Sets the static activity and manager that pay depends on, and registers payResultListener as
	 * the SDK's result callback.
	 */
	public Payment_ZFB(Activity activity) {  
		Payment_ZFB.activity = activity;  
		mVivoUnionManager = new VivoUnionManager(activity);
		mVivoUnionManager.singlePaymentInit(activity);
		mVivoUnionManager.initVivoSinglePayment(activity, payResultListener);
		
	}
	/**
	 * Signs the check as MD5 over the sign key followed by "orderid=<id>&uid=<user>", sends the
	 * same fields plus sign, and on a successful reply stores the order id and the raw reply text
	 * in dingdan and statu; a failed call changes neither.
	 */
	public void Query(final String orderId)
	{

	    String temp = Config.V4_KY_SIGN_KEY+"orderid="+orderId+"&uid="+Config.userName;
        String sign1 = getMD5Hash(temp);
        
        // The system property zfb.checkUrl overrides the check endpoint.
        String connectURL1=System.getProperty("zfb.checkUrl", "http://pay-server.example:8888/socialaccount/veg2_check_orderId.jsp");
        String data1 ="orderid="+orderId+"&uid="+Config.userName+"&sign="+sign1;

		
		Connect2.connect(MainActivity.getActivity(),connectURL1,data1,new ConnectListener(){

     		@Override
     		public void notify(boolean b, String info){
     			System.out.println("进入查询订单回调---------------------");
     			System.out.println("b:"+b+"补单：结果："+info);
     			if (b == true)
     			{   
     				dingdan = orderId;
     				statu = info;
     				

				}
     		}
		}
         );
	} 
	/**
	 * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex digits, or "" if either
	 * exception is thrown.
	 */
	public static  String getMD5Hash(String string) {
	    String md5="";
	    try {
	    	
	    byte[] bytesOfString = string.getBytes("UTF-8");
	    
	
	    MessageDigest md = MessageDigest.getInstance("MD5");
	    byte[] digest = md.digest(bytesOfString);
	    
	    // Signum 1 reads the digest as unsigned, so the number is never negative, and %032x pads
	    // leading zeros so a digest whose first byte is 0x00 still gives 32 characters.
	    BigInteger bi = new BigInteger(1, digest);
	    
	    md5 = String.format("%032x", bi);
	    
	   
	    } catch (NoSuchAlgorithmException e) {
	    e.printStackTrace();
	    } catch (UnsupportedEncodingException e) {
	    e.printStackTrace();
	   }
	return md5;
	}
	public void pay(int id, final String order, final PaymentListener listener) {
		System.out.println("33333333333333333!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		itemid = id;
		Other = "";
		temp_scl_btn = false;
		paymentListener = listener;
		// Each case sets Price in hundredths, Price1 as the matching two-decimal string and
		// Gamegold as the same amount in whole units; for id 14 that is 9800, "98.00" and 98. An
		// id with no case keeps the values left by the previous call.
		switch (id) {
		case 1:
			Price = 500;
			Price1 = "5.00";
			smsname = "50钻石";
			Name = "立即获得50钻石";
			Gamegold = 5;
			break;

			
		case 2:
			Price = 2000;
			Price1 = "20.00";
			smsname = "250钻石";
			Gamegold = 20;
			Name = "立即获得250钻石";
			break;
		case 3:
			Price = 2000;
			Price1 = "20.00";
			smsname = "畅玩礼包促销";
			Gamegold = 20;
			Name = "立即获得358钻石，蔬菜碎片*20，乱舞*15，经验蛋糕*25";
			break;
		case 4:
			Price = 2500;
			Price1 = "25.00";
			smsname = "钻石月度礼包";
			Gamegold = 25;
			Name = "立即获得300钻石，之后29天每天凌晨0点通过邮件获得120钻石";
			break;
		case 5:
			Price = 10;
			Price1 = "0.10";
			smsname = "体验礼包";
			Gamegold = 0.1;
			Name = "立即获得10钻石，地雷*2，经验药水*2";
			Other = "1002";
			break;
		case 6:
			Price = 100;
			Price1 = "1.00";
			smsname = "新手礼包";
			Other = "1001";
			 Gamegold = 1;
			Name = "立即获得蔬菜碎片*15，经验药水*5";
			break;
		
		case 7:
			Price = 2000;
			Price1 = "20.00";
			smsname = "新鲜战队礼包";
			Gamegold = 20;
			Name = "立即获得8种蔬菜";
			break;
		case 8:
			Price = 3000;
			Price1 = "30.00";
			smsname = "畅玩礼包";
			Gamegold = 30;
			Name = "立即获得358钻石，蔬菜碎片*20，乱舞*15，经验蛋糕*25";
			break;
		case 9:
			Price = 500;
			Price1 = "5.00";
			smsname = "一键进阶";
			Gamegold = 5;
			Name = "立即将角色提升一阶";
			break;
		case 10:
			Price = 1500;
			Price1 = "15.00";
			smsname = "一键四星";
			Gamegold = 15;
			Name = "立即将角色提升到四星";
			break;
		case 11:
			Price = 1500;
			Price1 = "15.00";
			smsname = "180钻石";
			Gamegold = 15;
			Name = "立即获得180钻石";
			break;
		case 12:
			Price = 1000;
			Price1 = "10.00";
			smsname = "超值道具礼包";
			Gamegold = 10;
			Name = "立即获得超值道具礼包";
			break;
		case 13:
			Price = 5000;
			Price1 = "50.00";
			smsname = "666钻石";
			Gamegold = 50;
			Name = "立即获得666钻石";
			break;
			
		case 14:
			Price = 9800;
			Price1 = "98.00";
			smsname = "1580钻石";
			Gamegold = 98;
			Name = "立即获得1580钻石";
			break;
		case 15:
			Price = 18800;
			Price1 = "188.00";
			smsname = "3288钻石";
			Gamegold = 188;
			Name = "立即获得3288钻石";
			break;
		case 16:
			Price = 38800;
			Price1 = "388.00";
			smsname = "8888钻石";
			Gamegold = 388;
			Name = "立即获得8888钻石";
			break;
		case 17:
			Price = 88800;
			Price1 = "888.00";
			smsname = "21888钻石";
			Gamegold = 888;
			Name = "立即获得21888钻石";
			break;
		case 200:
			Price = 2500;
			Price1 = "25.00";
			smsname = "巴迪龙专属礼包";
			Gamegold = 25;
			Name = "立即获得巴迪龙专属礼包";
			break;
		

		}

		

		

		// Order is what the SDK result callback reports back, so it holds the most recent order
		// only.
		Order = orderNumber = order;
		listener1 = listener;
		// Gives a 14-digit timestamp from year down to second for the orderTime field.
		final SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");	
	
		// Logs the charge request to analytics only when Config.bTongji is set, before any network
		// call.
		if (Config.bTongji) {
			TDGAVirtualCurrency.onChargeRequest(Order, smsname,
					Price, "CNY", Gamegold, Payment.payType);
		}
		
		// VivoSignUtils.buildReq turns these fields and the cp key into the request body.
		Map<String,String> param_map = new HashMap<String,String>();
		
		param_map.put("notifyUrl", NotifyURL);
		param_map.put("orderAmount", Price1);
		param_map.put("orderDesc", Name);
		param_map.put("orderTitle", smsname);
		param_map.put("orderTime",format.format(new Date()));
		param_map.put("storeId", Config.vivo_cpid);
		param_map.put("appId",Config.vivo_appid);
		param_map.put("storeOrder",order);
		param_map.put("version", "1.0.0");

		String key  =  Config.vivo_cpkey;
		String temp = VivoSignUtils.buildReq(param_map, key);

		// Runs asynchronously: a failed request or a respCode other than "200" clears Payment.bPay
		// and reports failure, while a JSON parse error is only printed and no listener is called.
		Connect1.connect(activity, connectURL, temp, new ConnectListener(){

			@Override
			public void notify(boolean b, String info){
				if(b){
					try {
						JSONObject json = new JSONObject(info);
						System.out.println("================="+json);
						if(json.optString("respCode").equals("200")){
							String vivoSignature = json.optString("vivoSignature");
							String transNo = json.optString("vivoOrder");
							String packageName = activity.getPackageName();
						
							// Kept in a field because the Runnable below reads it after this
							// callback returns.
							localBundle = new Bundle();  
							localBundle.putString("transNo", transNo);  
							localBundle.putString("signature", vivoSignature); 
							localBundle.putString("package", packageName);  
							localBundle.putString("useMode", "00");  
							localBundle.putString("productName", smsname);  
							localBundle.putBoolean("useWeixinPay ", false);  
							localBundle.putString("productDes", Name);  
							localBundle.putDouble("price", Price/(double) 100); 
							System.out.println("================="+json);
							localBundle.putString("userId", "vivouser");  
							localBundle.getString("signature");  
							// Records the order with its item id before the payment screen opens.
							BuDanData.add(order, itemid);
							
							// Hands the SDK call to the main thread through runOnUiThread.
							MainActivity.getActivity().runOnUiThread(new Runnable() {

								@Override
								public void run() {
						
									mVivoUnionManager.singlePayment(MainActivity.getActivity(), localBundle);
									
								}
							});
							System.out.println("333333333333333333333333333333333333333");
							
								
						}else{
							Payment.bPay = false;
							paymentListener.payNotify(false, order);
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else{
					Payment.bPay = false;
					paymentListener.payNotify(false, order);
				}
			}
			}
		 	);
		
		
	}
	Bundle localBundle;
	/**
	 * Every result clears Payment.bPay first; only result code "9000" is reported as success, and
	 * "6001" and all other codes report failure for the stored Order.
	 */
	OnVivoSinglePayResultListener payResultListener = new OnVivoSinglePayResultListener() {  
        @Override  
        public void payResult(String transNo, boolean pay_result, String result_code, String pay_msg) {  
            System.out.println("pay_result:" + pay_result + ",result_code:" + result_code + ",pay_msg:" + pay_msg);  
        
        		
         	Payment.bPay = false;
			if (result_code.equals("9000")) {

				paymentListener.payNotify(true, Order);

			}else if(result_code.equals("6001")){
				paymentListener.payNotify(false, Order);
			}else{
				paymentListener.payNotify(false, Order);
			}
        }  
  
    };  

    /**
     * Sets Other and then delegates to the three-argument pay.
     */
    public void pay(int id, String orderNumber,
			PaymentListener listener, String other) {
	
		Other = other;
		pay(id, orderNumber,listener);
	}
	/**
	 * Sends the text through toastHandler so the toast is shown on that handler's thread.
	 */
	private static void showPrompt(String message) {
		Message msg = new Message();
		msg.obj = message;
		toastHandler.sendMessage(msg);
	}
	
}
