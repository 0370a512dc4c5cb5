package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.data.GameNetData;
import com.fentera.fight.GameFight;
import com.fentera.game.scenedata.WorldmapiconActor;

public class UI_FightPrepare extends UI_Panel {
	public static int stageId;

	public UI_FightPrepare(int stageId, WorldmapiconActor actor) {
		UI_FightPrepare.stageId = stageId;
	}

	/** Starts stageId at once as a normal fight (game type 1). */
	public static void streightStartGame() {
		GameNetData.getInstance().setStageID(stageId);
		GameFight.getInstance().setGame_type(1);
		GameManager.ResetToRunModule(GameFight.getInstance());
	}
}
