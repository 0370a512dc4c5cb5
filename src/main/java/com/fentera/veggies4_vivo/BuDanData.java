/*
 * Keeps pending orders as four parallel static lists, where index i of each list describes the
 * same order, together with a map from scl keys to flags. All of them are saved as JSON strings in
 * the SharedPreferences file "BUDAN". add appends one order and saves at once; loadGame replaces
 * the lists in memory with the saved ones.
 */
package com.fentera.veggies4_vivo;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Pending orders (补单): four parallel lists, one entry per order, kept in the SharedPreferences "BUDAN". */
public class BuDanData
{
	public static List<String> list_orderId = new ArrayList<String>();
	public static List<String> list_id = new ArrayList<String>();
	/** "" = none, else a key of map_scl_btn. */
	public static List<String> list_scl = new ArrayList<String>();
	public static List<String> list_time = new ArrayList<String>();
	public static Map<String, Boolean> map_scl_btn = new HashMap<String, Boolean>();

	private static final String[] KEYS = { "orderId", "id", "scl", "time" };

	/**
	 * The list order matches KEYS, so lists().get(i) is stored under KEYS[i].
	 */
	private List<List<String>> lists()
	{
		return Arrays.asList(list_orderId, list_id, list_scl, list_time);
	}

	private SharedPreferences prefs()
	{
		// Mode 0 is Context.MODE_PRIVATE.
		return MainActivity.getActivity().getSharedPreferences("BUDAN", 0);
	}

	/** Keeps an order as pending until its pay result arrives (budan re-checks it at the next start). */
	public static void add(String orderId, int id)
	{
		list_orderId.add(orderId);
		// The id is stored as a string so that all four lists share the same JSON array form.
		list_id.add(String.valueOf(id));
		list_scl.add("");
		// The time is in epoch milliseconds, stored as a string.
		list_time.add(String.valueOf(System.currentTimeMillis()));
		new BuDanData().saveGame();
	}

	public void saveGame()
	{
		SharedPreferences.Editor e = prefs().edit();
		for (int i = 0; i < KEYS.length; i++)
			e.putString(KEYS[i], new JSONArray(lists().get(i)).toString());
		e.putString("scl_btn", new JSONObject(map_scl_btn).toString());
		// commit writes synchronously, so the order is on disk before add returns.
		e.commit();
	}

	public void loadGame()
	{
		SharedPreferences sp = prefs();
		try
		{
			for (int i = 0; i < KEYS.length; i++)
			{
				// A key that is missing reads as an empty array.
				JSONArray a = new JSONArray(sp.getString(KEYS[i], "[]"));
				List<String> l = lists().get(i);
				// Each list is cleared before it is refilled, so loading twice does not duplicate
				// orders.
				l.clear();
				for (int j = 0; j < a.length(); j++)
					l.add(a.getString(j));
			}
			JSONObject o = new JSONObject(sp.getString("scl_btn", "{}"));
			map_scl_btn.clear();
			for (Iterator<String> it = o.keys(); it.hasNext();)
			{
				String k = it.next();
				map_scl_btn.put(k, o.getBoolean(k));
			}
		}
		catch (JSONException e)
		{
			// After a parse error, lists read earlier keep the loaded data, the failing list is
			// left partly filled and later lists keep what they held.
			e.printStackTrace();
		}
	}
}
