package com.fentera.data.localData;

public class Data_Stage {
	/** Stage data from local tables instead of the server (off). */
	public static boolean useLocal;
}
