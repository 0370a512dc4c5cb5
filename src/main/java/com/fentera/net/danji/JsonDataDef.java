package com.fentera.net.danji;

/** Bodies of the JsonDataReq requests. */
public class JsonDataDef {
	public static String getsendFoodRequst() {
		return "{\"type\":\"sendFood\"}";
	}

	public static String getADiaRequst() {
		return "{\"type\":\"adDiamond\"}";
	}
}
