/*
 * A data holder with getters and setters. The arrays start empty, never null, so a loop over a
 * fresh card runs zero times. A setter stores the passed array itself, so the card and the caller
 * share it afterwards.
 */
package com.fentera.ui;

/** A card (vegetable); equip[k] == 0 is an empty slot, canEquipID[k] the equipment that fits it. */
public class Card {
	public int id, star, level, current_exp, grade, spriteID, type;
	public int[] equip = {}, jewelIdArry = {}, propertyArry = {}, skillAttrArry = {}, canEquipID = {};

	public Card(int id) {
		this.id = id;
	}

	/**
	 * Does nothing, so a new card keeps zero numbers and empty arrays.
	 */
	public void initialize() {
	}

	/** A copy of e, so two cards never share slots. */
	public int[] getEquip(int[] e) {
		return e.clone();
	}

	public int getId() {
		return id;
	}

	public void setId(int v) {
		id = v;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int v) {
		star = v;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int v) {
		level = v;
	}

	public int getCurrent_exp() {
		return current_exp;
	}

	public void setCurrent_exp(int v) {
		current_exp = v;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int v) {
		grade = v;
	}

	public int getSpriteID() {
		return spriteID;
	}

	public void setSpriteID(int v) {
		spriteID = v;
	}

	public void setType(int v) {
		type = v;
	}

	/**
	 * Returns the live array, so writes through it change this card.
	 */
	public int[] getEquip() {
		return equip;
	}

	public void setEquip(int[] v) {
		equip = v;
	}

	public int[] getJewelIdArry() {
		return jewelIdArry;
	}

	public void setJewelIdArry(int[] v) {
		jewelIdArry = v;
	}

	public int[] getPropertyArry() {
		return propertyArry;
	}

	public void setPropertyArry(int[] v) {
		propertyArry = v;
	}

	public int[] getSkillAttrArry() {
		return skillAttrArry;
	}

	public void setSkillAttrArry(int[] v) {
		skillAttrArry = v;
	}

	public int[] getCanEquipID() {
		return canEquipID;
	}
}
