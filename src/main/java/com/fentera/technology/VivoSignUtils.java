package com.fentera.technology;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/** Signs vivo order requests: signature = MD5 hex of "k1=v1&k2=v2&...&" + key, keys sorted, "signature" left out. */
public class VivoSignUtils
{
	public static String sign(Map<String, String> params, String key)
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet())
			if (!e.getKey().equals("signature"))
				sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		return Payment_ZFB.getMD5Hash(sb + key);
	}

	/** The form body: the params URL-encoded, then "signature=". */
	public static String buildReq(Map<String, String> params, String key)
	{
		StringBuilder sb = new StringBuilder();
		try
		{
			for (Map.Entry<String, String> e : params.entrySet())
				sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
		return sb + "signature=" + sign(params, key);
	}
}
