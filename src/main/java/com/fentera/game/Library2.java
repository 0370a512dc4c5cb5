package com.fentera.game;

import com.badlogic.gdx.math.MathUtils;

public class Library2 {
	/** A random int from min to max, both included. */
	public static int throwDice(int min, int max) {
		return MathUtils.random(min, max);
	}
}
