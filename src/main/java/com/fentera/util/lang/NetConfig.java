/*
 * Holds the shared static language index, which stays 0 until another class assigns it.
 */
package com.fentera.util.lang;

public class NetConfig {
	/** 0 Chinese, 1 English. */
	public static int lang;
}
