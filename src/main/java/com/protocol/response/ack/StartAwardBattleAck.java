/*
 * Wraps a server reply and reads its integer "key" member as the battle key.
 */
package com.protocol.response.ack;

import com.badlogic.gdx.utils.JsonValue;
import com.protocol.AckBean;

public class StartAwardBattleAck extends AckBean {
	public StartAwardBattleAck(JsonValue data) {
		super(data);
	}

	public int getBattleKey() {
		return data.getInt("key");
	}
}
