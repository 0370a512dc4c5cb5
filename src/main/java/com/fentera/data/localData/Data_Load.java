package com.fentera.data.localData;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/** Tables in assets: table + ".json" is {"rowKey": {"column": value}}. Read once, then cached. */
public class Data_Load {
	private static final HashMap<String, JsonValue> tables = new HashMap<String, JsonValue>();

	private static JsonValue table(String table) {
		JsonValue t = tables.get(table);
		if (t == null) {
			t = new JsonReader().parse(Gdx.files.internal(table + ".json"));
			tables.put(table, t);
		}
		return t;
	}

	/** The row, or null when there is none. */
	public static JsonValue readValue(String table, String key) {
		return table(table).get(key);
	}

	/** 0 when the row or column is missing. */
	public static int readValueInt(String table, String key, String column) {
		JsonValue row = readValue(table, key);
		return row == null ? 0 : row.getInt(column, 0);
	}

	/** null when the row or column is missing. */
	public static String readValueString(String table, String key, String column) {
		JsonValue row = readValue(table, key);
		return row == null ? null : row.getString(column, null);
	}

	public static int getValueCount(String table) {
		return table(table).size;
	}
}
