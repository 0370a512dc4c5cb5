package com.protocol;

import com.badlogic.gdx.utils.JsonValue;

/** A server reply: its command and JSON object. */
public class AckBean {
	public final JsonValue data;

	public AckBean(JsonValue data) {
		this.data = data;
	}

	public int getCommand() {
		return data.getInt("cmd");
	}
}
