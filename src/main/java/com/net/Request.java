package com.net;

/** One request: its command, JSON body and the delegate told of the reply (may be null). */
public class Request {
	public final int cmd;
	public final String body;
	public final NetDelegate delegate;

	/** fields: the body's other members as JSON text ("" for none). */
	public Request(int cmd, String fields, NetDelegate delegate) {
		this.cmd = cmd;
		this.body = "{\"cmd\":" + cmd + fields + "}";
		this.delegate = delegate;
	}
}
