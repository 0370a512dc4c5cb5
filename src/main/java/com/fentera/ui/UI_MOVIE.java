package com.fentera.ui;

import com.fentera.data.GameNetData;

public class UI_MOVIE extends UI_Panel {
	/** Closing the pet cartoon records it as seen, so the map shows and tutorial 71 can start. */
	@Override
	void close() {
		GameNetData.petCartoon = true;
		GameNetData.getInstance().save();
		super.close();
	}
}
