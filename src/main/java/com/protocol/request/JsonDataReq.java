/*
 * Sends command 17 with the given JSON text inserted verbatim as {"cmd":17,"data":<json>}.
 */
package com.protocol.request;

import com.fentera.net.Netsender;
import com.net.Request;

public class JsonDataReq {
	public static void request(Netsender s, String json, boolean block) {
		s.send(new Request(17, ",\"data\":" + json, null));
	}
}
