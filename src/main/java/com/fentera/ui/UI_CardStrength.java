package com.fentera.ui;

public class UI_CardStrength extends UI_Panel {
	public static boolean isFlash;
}
