/*
 * libGDX entry point. create sets the screen scale, drawing and config, installs the GameManager
 * as input handler and queues the title screen; render updates modules, clears to black and paints
 * each frame.
 */
package com.fentera;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.ui.UI_Title3;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.platform.Platform;

public class V3Main extends ApplicationAdapter {
	private GameManager gameManager;

	public V3Main(Platform platform) {
		Platform.platform = platform;
	}

	@Override
	public void create() {
		// Must run first so SW, SH and the zoom factors are ready for everything created after it.
		GameConfig.setScreen(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		DrawUtil.init();
		Config.init();
		gameManager = new GameManager();
		// GameManager gets each event first; its touch handlers return false, so the
		// GestureDetector still receives touches.
		Gdx.input.setInputProcessor(new InputMultiplexer(gameManager, new GestureDetector(gameManager)));
		// Catching BACK sends it to keyUp instead of letting the platform leave the app.
		Gdx.input.setCatchKey(Keys.BACK, true);
		// Only queued; the title screen is pushed by the first render's update.
		GameManager.ChangeModule(new UI_Title3());
	}

	@Override
	public void render() {
		gameManager.update();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gameManager.paint();
	}

	@Override
	public void pause() {
		GameManager.ispause = true;
	}
}
