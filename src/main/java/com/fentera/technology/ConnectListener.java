package com.fentera.technology;

public interface ConnectListener
{
	/** info: the response body on success, else the error. */
	void notify(boolean success, String info);
}
