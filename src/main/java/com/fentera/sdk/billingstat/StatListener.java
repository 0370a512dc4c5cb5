package com.fentera.sdk.billingstat;

public interface StatListener
{
	/** payType: the server's pay channel (0 on failure); operatorID: 1 Telecom, 2 Unicom, 3 Mobile, 4 unknown. */
	void payNotify(boolean bSuccess, int payType, int operatorID, String info);
}
