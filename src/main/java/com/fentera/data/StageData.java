package com.fentera.data;

/** Stars won on one stage, per mode (from the stage data replies). */
public class StageData {
	int normalStar, hardStar;

	public int getNormalStar() {
		return normalStar;
	}

	public int getHardStar() {
		return hardStar;
	}
}
