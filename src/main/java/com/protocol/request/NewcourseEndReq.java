/*
 * Sends the bare body {"cmd":12}, with no delegate for the reply.
 */
package com.protocol.request;

import com.fentera.net.Netsender;
import com.net.Request;

public class NewcourseEndReq {
	public static void request(Netsender s, boolean block) {
		s.send(new Request(12, "", null));
	}
}
