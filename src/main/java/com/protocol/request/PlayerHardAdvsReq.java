/*
 * Sends the bare body {"cmd":15}, with no delegate for the reply.
 */
package com.protocol.request;

import com.fentera.net.Netsender;
import com.net.Request;

public class PlayerHardAdvsReq {
	public static void request(Netsender s, boolean block) {
		s.send(new Request(15, "", null));
	}
}
