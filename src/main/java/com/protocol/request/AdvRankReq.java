/*
 * Sends the bare body {"cmd":18}, with no delegate for the reply.
 */
package com.protocol.request;

import com.fentera.net.Netsender;
import com.net.Request;

public class AdvRankReq {
	public static void request(Netsender s, boolean block) {
		s.send(new Request(18, "", null));
	}
}
