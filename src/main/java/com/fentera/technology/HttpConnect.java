package com.fentera.technology;

import android.content.Context;

/** POSTs data (GET when null) off the calling thread; see com.fentera.sdk.billingstat.HttpConnect. */
public class HttpConnect
{
	public void connect(Context ctx, String url, String data, ConnectListener l)
	{
		com.fentera.sdk.billingstat.HttpConnect.connect(ctx, url, data, l::notify);
	}
}
