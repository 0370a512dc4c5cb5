/*
 * Two integer text alignment codes; nothing else.
 */
package com.fentera.GameEngine;

public class TextBox {
	public static final int LEFT = 0;
	public static final int HCENTER = 1;
}
