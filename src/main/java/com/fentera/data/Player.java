/*
 * Player stats with new-player defaults; Json serializes the package-private fields, and
 * GameNetData stores them under "player".
 */
package com.fentera.data;

import com.fentera.data.localData.Data_Load;

/** The player (GameNetData.getMySelf()); saved with GameNetData. */
public class Player {
	/**
	 * gem and gold have no setters; GameNetData, in the same package, changes gem directly.
	 */
	int level = 1, energy = 30, maxEnergy = 30, gem = 50, gold = 500, kaixin;
	long energyTime = System.currentTimeMillis();
	String headStr;

	public int getLevel() {
		return level;
	}

	/** Also sets the energy cap of that level. */
	public void setLevel(int level) {
		this.level = level;
		// The cap comes from tbl_fight_exp physicalLimit; a missing row gives 0, and current
		// energy is not adjusted.
		maxEnergy = Data_Load.readValueInt("data/localData/tbl_fight_exp", "" + level, "physicalLimit");
	}

	public int getMaxEnergy() {
		return maxEnergy;
	}

	public void setMaxEnergy(int maxEnergy) {
		this.maxEnergy = maxEnergy;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public long getEnergyTime() {
		return energyTime;
	}

	public void setEnergyTime(long energyTime) {
		this.energyTime = energyTime;
	}

	public int getGem() {
		return gem;
	}

	public int getGold() {
		return gold;
	}

	public int getKaixin() {
		return kaixin;
	}

	public String getHeadStr() {
		return headStr;
	}
}
