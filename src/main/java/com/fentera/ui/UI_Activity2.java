/*
 * A default panel, plus a date parser that returns null instead of throwing when the text does not
 * match.
 */
package com.fentera.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UI_Activity2 extends UI_Panel {
	public static Date stringtoDate(String s, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(s);
		} catch (ParseException e) {
			return null;
		}
	}
}
