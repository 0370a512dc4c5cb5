package com.fentera.net.cdn;

import com.badlogic.gdx.Gdx;
import com.fentera.Config;

/** Resource updates from the CDN; only when Config.updateResFromNet, and no CDN is served here. */
public class DownLoadManager {
	public static void update() {
		if (Config.updateResFromNet) {
			Gdx.app.log("DownLoadManager", "no CDN for " + Config.netResDir + "; the packaged resources stay");
		}
	}
}
