package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.protocol.request.NoticesShowReq;
import com.fentera.Config;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.data.GameNetData;
import com.fentera.net.Netsender;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.veggies4_vivo.MainActivity;

/**
 * The title: reads the platform flags, then goes on to the main menu after a second or a tap; with
 * Config.showMovie on, it plays the title video instead and goes on when the video ends (or on a tap).
 */
public class UI_Title3 extends Module {
	public static final int SHOW_FRAMES = 60;
	public static final String MOVIE = "video/title.mp4";
	private static volatile boolean next;
	private int frames;

	/** Also called from the Android UI thread when the title video ends. */
	public static void nextStep() {
		next = true;
	}

	@Override
	public void loadAssetManager() {
	}

	@Override
	public boolean initialize() {
		next = false;
		Config.loadInTitle();
		if (Config.showMovie) {
			MainActivity.playVideo(MOVIE);
		}
		NoticesShowReq.request(Netsender.getHttp(), GameNetData.noticesOldTime, false); // notices come with the login
		return false;
	}

	@Override
	public void run() {
		if (next || !Config.showMovie && ++frames >= SHOW_FRAMES) {
			next = false;
			frames = Integer.MIN_VALUE;
			GameManager.ChangeModule(new UI_MainMenu());
		}
	}

	@Override
	public void paint() {
		DrawUtil.fillRect(0, 0, GameConfig.SW, GameConfig.SH, Color.FOREST);
		DrawUtil.drawString("UI_Title3", GameConfig.SW / 2 - 30, GameConfig.SH / 2, Color.WHITE);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			nextStep();
		}
	}

	@Override
	public void release() {
	}
}
