// Stand-in for the Lua scripting engine (no Lua VM here): logs what it is asked to run.
package com.fentera.lua;

import com.badlogic.gdx.Gdx;

public class LuaEngine {
	public static void clearAll() {
		Gdx.app.log("LuaEngine", "clearAll");
	}

	public static void exeLuaFile(String file) {
		Gdx.app.log("LuaEngine", "not run (no Lua VM): " + file);
	}
}
