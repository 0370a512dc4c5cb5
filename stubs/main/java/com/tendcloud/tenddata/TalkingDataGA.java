// Stand-in for the TalkingData Game Analytics SDK: records each call in calls, for a run or test to read.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TalkingDataGA
{
	/** One line a call: the method name and its arguments, joined by spaces. */
	public static final List<String> calls = new ArrayList<String>();

	static void record(Object... parts)
	{
		StringBuilder sb = new StringBuilder();
		for (Object p : parts)
			sb.append(sb.length() > 0 ? " " : "").append(p instanceof Context ? p.getClass().getSimpleName() : p);
		synchronized (calls)
		{
			calls.add(sb.toString());
		}
	}

	public static void init(Context ctx, String appId, String channelId)
	{
		record("init", ctx, appId, channelId);
	}

	public static void onResume(Context ctx)
	{
		record("onResume", ctx);
	}

	public static void onPause(Context ctx)
	{
		record("onPause", ctx);
	}

	public static void onEvent(String eventId, Map<String, ?> params)
	{
		record("onEvent", eventId, params);
	}
}
