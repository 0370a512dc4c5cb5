/*
 * Reads a named constant from the local constant table and returns its "v" column as text.
 */
package com.fentera.net.danji.util;

import com.fentera.data.localData.Data_Load;

public class GameUtil {
	/** Column "v" of tbl_constant. */
	public static String getConstantValue(String key) {
		return Data_Load.readValueString("data/localData/tbl_constant", key, "v");
	}
}
