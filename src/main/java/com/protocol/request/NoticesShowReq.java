/*
 * Sends command 10 with the time; for example, time 5 gives {"cmd":10,"time":5}.
 */
package com.protocol.request;

import com.fentera.net.Netsender;
import com.net.Request;

public class NoticesShowReq {
	public static void request(Netsender s, long time, boolean block) {
		s.send(new Request(10, ",\"time\":" + time, null));
	}
}
