/*
 * Holds only a static flag, which is false until some code sets it.
 */
package com.fentera.ui;

public class UI_Failure {
	public static boolean failureCaution;
}
