package com.fentera.ui;

import com.fentera.data.localData.Data_Load;

public class UI_CardStrength1 {
	/** True when the bag holds the materials (type 5, same id) to mix equipId: tbl_equip "mixNum" of them. */
	public static boolean checkMixCount(int equipId) {
		int need = Data_Load.readValueInt("data/localData/tbl_equip", "" + equipId, "mixNum");
		return need > 0 && UI_Package.getItemUseCount(5, equipId) >= need;
	}
}
