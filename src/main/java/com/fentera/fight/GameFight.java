/*
 * Battle screen kept as one reused instance: the game type and battle key are set before it is
 * shown. It paints a grey panel with the current stage id and type, and BACK replaces the whole
 * stack with the stage map.
 */
package com.fentera.fight;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.data.GameNetData;
import com.fentera.key.SocoKeyEvent;
import com.fentera.ui.UI_DaXuanGuan;
import com.fentera.util.libgdx.DrawUtil;

/** The battle screen. The battle is not in this build: a plain panel shows the stage and game type; back returns to the map. */
public class GameFight extends Module {
	/**
	 * Created on first use and reused, so gameType keeps its last value until set again.
	 */
	static GameFight instance;
	int gameType, battleKey;

	public static GameFight getInstance() {
		if (instance == null) {
			instance = new GameFight();
		}
		return instance;
	}

	/** 5 reward battle, 6 lianou, 7 nianshou. */
	public void setGame_type(int type) {
		gameType = type;
	}

	public void setGameBattleKey(int key) {
		battleKey = key;
	}

	@Override
	public void loadAssetManager() {
	}

	@Override
	public boolean initialize() {
		return false;
	}

	@Override
	public void paint() {
		DrawUtil.fillRect(0, 0, GameConfig.SW, GameConfig.SH, Color.DARK_GRAY);
		DrawUtil.drawString("Stage " + GameNetData.getInstance().getStageID() + "  type " + gameType, 40, GameConfig.SH / 2, Color.WHITE);
		DrawUtil.drawString("Back: return to the map", 40, GameConfig.SH / 2 - 40, Color.WHITE);
	}

	@Override
	public void run() {
	}

	@Override
	public void release() {
	}

	@Override
	public boolean onKeyUp(int keyCode, SocoKeyEvent msg) {
		if (keyCode == Keys.BACK) {
			// ChangeModule closes every module on the stack, this one included, before the map is
			// pushed.
			GameManager.ChangeModule(new UI_DaXuanGuan());
			return true;
		}
		return false;
	}
}
