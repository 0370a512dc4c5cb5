package com.fentera.net.danji;

import java.util.HashMap;

/** Single-player data. */
public class DanjiData {
	public static UserData userData = new UserData();

	public static class UserData {
		/** vegetable id -> its fields; [7] is the star. */
		public final HashMap<String, String[]> veg = new HashMap<String, String[]>();

		/** null when the vegetable is not owned. */
		public String[] getVeg(String vegId) {
			return veg.get(vegId);
		}
	}
}
