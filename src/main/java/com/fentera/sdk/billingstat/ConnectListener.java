package com.fentera.sdk.billingstat;

public interface ConnectListener
{
	/** info: the response body on success, else the error. */
	void notify(boolean bSuccess, String info);
}
