/*
 * A default panel, plus a check on whether a millisecond timestamp falls on today's date.
 */
package com.fentera.ui;

import java.util.Calendar;

import com.fentera.data.GameNetData;

public class UI_Farm extends UI_Panel {
	public static boolean isFarmList;

	public UI_Farm(boolean fromTeach) {
	}

	/** True when the ad day stamp GameNetData.TodyTime falls on today. */
	public static boolean checkSameDay() {
		return sameDay(GameNetData.TodyTime);
	}

	static boolean sameDay(long t) {
		Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
		a.setTimeInMillis(t);
		// Compares the year and the day of the year in the default time zone, so 23:59 and 00:01
		// on the next day count as different days.
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
