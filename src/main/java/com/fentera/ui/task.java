package com.fentera.ui;

/** A task entry; type 601 is a daily task open from startTime to endTime (hours, both 0 = all day). */
public class task {
	public int type, startTime, endTime, unLockLv, current, max;

	public int getType() {
		return type;
	}

	public int getStartTime() {
		return startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public int getUnLockLv() {
		return unLockLv;
	}

	public int getCurrent() {
		return current;
	}

	public int getMax() {
		return max;
	}
}
