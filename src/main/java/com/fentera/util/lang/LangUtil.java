package com.fentera.util.lang;

import com.badlogic.gdx.utils.JsonValue;
import com.fentera.data.localData.Data_Load;

import java.util.Locale;

public class LangUtil {
	private static final String CLIENT = "@Client@";

	/** Chinese on a Chinese device, English elsewhere. */
	public static void setLanId() {
		NetConfig.lang = "zh".equals(Locale.getDefault().getLanguage()) ? 0 : 1;
	}

	/** "@Client@key" -> the text of key in tbl_lang for the language; other text as is. */
	public static String getLangString(String key) {
		if (!key.startsWith(CLIENT)) {
			return key;
		}
		JsonValue row = Data_Load.readValue("data/localData/tbl_lang", key.substring(CLIENT.length()));
		return row == null ? key : row.getString(NetConfig.lang == 1 ? "en" : "zh", key);
	}
}
