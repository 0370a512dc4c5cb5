/*
 * Sends {"cmd":16}; the short overload passes a null delegate, while the long one lets a caller
 * hear the reply.
 */
package com.protocol.request;

import com.fentera.net.Netsender;
import com.net.NetDelegate;
import com.net.Request;

/** Normal-mode stage data; the reply is command 16. */
public class PlayerNormalAdvsReq {
	public static void request(Netsender s, boolean block) {
		request(null, s, block);
	}

	public static void request(NetDelegate d, Netsender s, boolean block) {
		s.send(new Request(16, "", d));
	}
}
