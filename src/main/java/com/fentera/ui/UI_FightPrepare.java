package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.data.GameNetData;
import com.fentera.data.localData.Data_Load;
import com.fentera.fight.GameFight;
import com.fentera.game.scenedata.WorldmapiconActor;

/**
 * Fight preparation for a stage (placeholder): a tap starts it (a nianshou stage starts the nianshou fight), back returns.
 * A type-4 stage in normal mode needs none: it starts straight away.
 */
public class UI_FightPrepare extends UI_Panel {
	public static int stageId;
	final boolean nianShou;

	public UI_FightPrepare(int stageId, WorldmapiconActor actor) {
		UI_FightPrepare.stageId = stageId;
		nianShou = actor != null && actor.isNianShouStage();
	}

	/** Starts stageId at once as a normal fight (game type 1). */
	public static void streightStartGame() {
		GameNetData.getInstance().setStageID(stageId);
		GameFight.getInstance().setGame_type(1);
		GameManager.ResetToRunModule(GameFight.getInstance());
	}

	@Override
	public boolean initialize() {
		if (!nianShou && !GameNetData.isHardModel
				&& Data_Load.readValueInt("data/localData/tbl_adventure", "" + stageId, "type") == 4) {
			streightStartGame();
		}
		return false;
	}

	@Override
	String text() {
		return "Stage " + stageId + (nianShou ? " (nianshou)" : "") + ": tap to fight";
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (nianShou) {
				UI_DaXuanGuan.startNianShou();
			} else {
				streightStartGame();
			}
		}
	}

	@Override
	void close() {
		if (GameManager.getGameManager().isOverlay(this)) {
			super.close();
		} else {
			GameManager.ChangeModule(new UI_DaXuanGuan());
		}
	}

	/** The map may start its tutorials again. */
	@Override
	public void release() {
		UI_DaXuanGuan.haveotherModule = false;
	}
}
