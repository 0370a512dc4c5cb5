package com.fentera.game.scenedata;

import com.badlogic.gdx.utils.JsonValue;

/** An object placed in a scene: one row of "actors" in data/scene/<id>.json (map x/y in design px, y-up). */
public class Actor {
	int type;
	float x, y;

	public Actor(JsonValue row) {
		type = row.getInt("type");
		x = row.getFloat("x");
		y = row.getFloat("y");
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
