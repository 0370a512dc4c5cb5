/*
 * Loads the native library megjb after the wrapped application's onCreate.
 */
package com.fentera.veggies4_vivo;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		System.loadLibrary("megjb");
	}
}
