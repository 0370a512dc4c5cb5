package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.JsonValue;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;

/** A stage icon on the world map; its button "WorldmapiconActor"+index reports taps to the owner module. */
public class WorldmapiconActor extends Actor {
	public float zoom = GameConfig.f_zoom;
	int stageId, stageType, big, small, curStage, stars, maxOpen, unlockTime;
	boolean open, hard, nianShou, reward;
	CCButton btn;

	public WorldmapiconActor(JsonValue row) {
		super(row);
		stageId = row.getInt("stage");
		stageType = row.getInt("stageType");
	}

	/** Stage types 2 and 8 are bosses: they start a new big number and are the hard-mode stages. */
	public static boolean isBossStage(int stageType) {
		return stageType == 2 || stageType == 8;
	}

	public int getStageId() {
		return stageId;
	}

	public int getStageType() {
		return stageType;
	}

	public WorldmapiconActor getActorData() {
		return this;
	}

	public void setStageBig(int big) {
		this.big = big;
	}

	public void setStageSmall(int small) {
		this.small = small;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setCurrentStage(int curStage) {
		this.curStage = curStage;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public void setHard(boolean hard) {
		this.hard = hard;
	}

	public void setNianShouStage(boolean nianShou) {
		this.nianShou = nianShou;
	}

	public boolean isNianShouStage() {
		return nianShou;
	}

	public void setRewardStage(boolean reward) {
		this.reward = reward;
	}

	public void setMaxOpenStage(int maxOpen) {
		this.maxOpen = maxOpen;
	}

	public int getMaxOpenStage() {
		return maxOpen;
	}

	public float getZoomx() {
		return zoom;
	}

	public float getZoomy() {
		return zoom;
	}

	public void initialize(Module owner, int index) {
		btn = new CCButton("WorldmapiconActor" + index, getAr());
		btn.addUITouchListener(owner);
	}

	/** Hard mode plays only boss stages; the others look closed. */
	boolean shownOpen() {
		return open && (!hard || isBossStage(stageType));
	}

	/** The icon for the state: closed, reward, current, boss or open. */
	public AtlasRegion getAr() {
		return ResourceManager.getAtlasRegion(!shownOpen() ? "wm_closed" : reward ? "wm_reward"
				: stageId == curStage ? "wm_current" : isBossStage(stageType) ? "wm_boss" : "wm_open");
	}

	/** First pass draws the icon (pulsing from closed to open while unlocking), the second its number and marks. */
	public void paint(float worldX, float worldY, boolean overlay) {
		AtlasRegion ar = getAr();
		float z = zoom, sx = x * z - worldX, sy = y * z - worldY, w = ar.getRegionWidth() * z, h = ar.getRegionHeight() * z;
		if (!overlay) {
			btn.setWorldXY(sx, sy);
			float s = 1;
			if (unlockTime > 0) {
				if (--unlockTime > 30) {
					ar = ResourceManager.getAtlasRegion("wm_closed");
				}
				s = 1 + Math.abs((unlockTime % 20) - 10) / 40f;
			}
			DrawUtil.draw(ar, sx - w * (s - 1) / 2, sy - h * (s - 1) / 2, 0, 0, z * s, z * s, 0, false, false);
			return;
		}
		DrawUtil.drawString(isBossStage(stageType) ? "" + big : big + "." + small, sx + 8 * z, sy + h * 0.65f, Color.BLACK);
		if (shownOpen()) {
			for (int i = 0; i < 3; i++) {
				DrawUtil.fillRect(sx + w / 2 + (i * 20 - 28) * z, sy - 14 * z, 16 * z, 12 * z, i < stars ? Color.GOLD : Color.DARK_GRAY);
			}
		}
		if (nianShou) {
			DrawUtil.fillRect(sx + w - 14 * z, sy + h - 14 * z, 24 * z, 24 * z, Color.PURPLE);
		}
		if (stageId > maxOpen) {
			DrawUtil.fillRect(sx, sy, w, 22 * z, Color.BLACK);
			DrawUtil.drawString("Lv" + SceneData.getUnlockStage(stageId), sx + 6 * z, sy + 18 * z, Color.WHITE);
		}
	}

	public void onTouchEvent(MotionEvent event) {
		btn.onTouchEvent(event);
	}

	/** Plays the unlock: 60 frames of pulsing, closed for the first half. */
	public void setUnlockAction() {
		unlockTime = 60;
	}
}
