package com.fentera.game.scenedata;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.fentera.util.libgdx.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;

/** A scene read from data/scene/<id>.json: its atlas, background tiles and actors by type (6 = world-map icons). */
public class SceneData {
	/** Team level each stage needs, from the actors' "team". */
	static IntIntMap team = new IntIntMap();
	int id;
	JsonValue scene;
	HashMap<Integer, ArrayList<Actor>> actors = new HashMap<Integer, ArrayList<Actor>>();

	public void init(int sceneId) {
		id = sceneId;
		scene = new JsonReader().parse(ResourceManager.getFile("data/scene/" + sceneId + ".json"));
		for (JsonValue a : scene.get("actors")) {
			team.put(a.getInt("stage", 0), a.getInt("team", 0));
		}
	}

	public void loadAssetManager(int actorType) {
		ResourceManager.addTextureAtlas(scene.getString("atlas"));
	}

	/** Builds fresh actors of that type (all states cleared). */
	public void resetAllActor(int sceneId, int actorType) {
		if (sceneId != id) {
			init(sceneId);
		}
		ArrayList<Actor> list = new ArrayList<Actor>();
		for (JsonValue a : scene.get("actors")) {
			if (a.getInt("type") == actorType) {
				list.add(actorType == 6 ? new WorldmapiconActor(a) : new Actor(a));
			}
		}
		actors.put(actorType, list);
	}

	public ArrayList<Actor> getAllActorListByType(int actorType) {
		return actors.get(actorType);
	}

	public void release(int actorType) {
		actors.remove(actorType);
		ResourceManager.unload(scene.getString("atlas"));
	}

	/** The team level shown for a stage that is still closed to the team. */
	public static int getUnlockStage(int stageId) {
		return team.get(stageId, 0);
	}
}
