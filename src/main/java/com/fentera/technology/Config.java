package com.fentera.technology;

/** Pay and SDK settings. PAYMETHOD_*: the pay channel kept per operator, used when the pay-type server gives none (9 = vivo pay). */
public class Config
{
	public static boolean bTongji = true;
	public static String APP_KEY = "veggies4";
	public static String APP_SECRET = "veggies4-secret";
	public static String TQM = "vivo";
	public static int PAYMETHOD_DIANXIN = 9;
	public static int PAYMETHOD_LIANTONG = 9;
	public static int PAYMETHOD_YIDONG = 9;
	public static int PAYMETHOD_OTHER = 9;
	public static String V4_KY_SIGN_KEY = "v4-sign-key";
	public static String userName = "";
	public static String vivo_cpid = "cp-id";
	public static String vivo_appid = "app-id";
	public static String vivo_cpkey = "cp-key";
}
