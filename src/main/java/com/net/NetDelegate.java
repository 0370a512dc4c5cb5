package com.net;

import com.protocol.AckBean;

/** Receives the reply to a request on the game thread. */
public interface NetDelegate {
	boolean callBack(AckBean ack);

	/** The request could not be sent or answered. */
	boolean callBackFailure(Request req);

	/** The server answered command protocolId with an error. */
	boolean callBackFailure(int protocolId);
}
