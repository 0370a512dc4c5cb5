/*
 * Each call starts a new thread, so calls run in parallel and the listener is invoked on that
 * worker thread, not the caller's. A caller that touches UI must switch threads itself. Every
 * failure, including any status other than 200, becomes notify(false, exception text) instead of
 * being thrown.
 */
package com.fentera.sdk.billingstat;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** On its own thread: GETs url (POSTs data as a form when given); notify(true, body) on HTTP 200, else notify(false, error). */
public class HttpConnect
{
	public static void connect(Context ctx, final String url, final String data, final ConnectListener l)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				String info;
				boolean ok = false;
				try
				{
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					c.setConnectTimeout(5000);
					c.setReadTimeout(10000);
					if (data != null)
					{
						c.setDoOutput(true);
						c.getOutputStream().write(data.getBytes("UTF-8"));
					}
					// Only 200 counts as success, so a 204 or a redirect status is also reported
					// as a failure.
					if (c.getResponseCode() != 200)
						throw new java.io.IOException("HTTP " + c.getResponseCode());
					InputStream in = c.getInputStream();
					ByteArrayOutputStream b = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					// Reads until end of stream, buffering the whole body in memory before
					// decoding it as UTF-8.
					for (int n; (n = in.read(buf)) > 0;)
						b.write(buf, 0, n);
					in.close();
					info = b.toString("UTF-8");
					ok = true;
				}
				catch (Exception e)
				{
					info = e.toString();
				}
				l.notify(ok, info);
			}
		}.start();
	}
}
