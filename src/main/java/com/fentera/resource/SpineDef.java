/*
 * Two groups of constants: skeleton json paths and the animation names played on those skeletons.
 * Each animation name starts with the base name of its skeleton, so UI_Zjm_Gift_std2 belongs to
 * spine/UI_Zjm_Gift.json. Because these are plain strings, each one must match a name stored in
 * the skeleton data exactly.
 */
package com.fentera.resource;

/** Spine skeletons (spine/X.json with spine/X.atlas) and their animation names. */
public class SpineDef {
	public static final String spine_PC_tapUI_json = "spine/PC_tapUI.json";
	public static final String spine_UI_arrows_json = "spine/UI_arrows.json";
	public static final String spine_UI_Bonus_levels_json = "spine/UI_Bonus_levels.json";
	/**
	 * UI_cloudBird animates this bird and the four clouds below. It plays each skeleton's first
	 * animation, so no animation-name constant exists for them.
	 */
	public static final String spine_UI_Map_Bird_json = "spine/UI_Map_Bird.json";
	public static final String spine_UI_Map_Cloud01_json = "spine/UI_Map_Cloud01.json";
	public static final String spine_UI_Map_Cloud02_json = "spine/UI_Map_Cloud02.json";
	public static final String spine_UI_Map_Cloud03_json = "spine/UI_Map_Cloud03.json";
	public static final String spine_UI_Map_Cloud04_json = "spine/UI_Map_Cloud04.json";
	public static final String spine_UI_Zjm_Cg_json = "spine/UI_Zjm_Cg.json";
	public static final String spine_UI_Zjm_Ck_json = "spine/UI_Zjm_Ck.json";
	public static final String spine_UI_Zjm_Nc_json = "spine/UI_Zjm_Nc.json";
	public static final String spine_UI_Zjm_Sd_json = "spine/UI_Zjm_Sd.json";
	public static final String spine_UI_Zjm_Lock_json = "spine/UI_Zjm_Lock.json";
	public static final String spine_UI_Zjm_Gift_json = "spine/UI_Zjm_Gift.json";
	public static final String spine_UI_Zjm_Show_ck_json = "spine/UI_Zjm_Show_ck.json";
	public static final String spine_UI_Zjm_Show_task_json = "spine/UI_Zjm_Show_task.json";
	/**
	 * From here on the constants are animation names, not file paths.
	 */
	public static final String UI_Zjm_Sd_std = "UI_Zjm_Sd_std";
	public static final String UI_Zjm_Cg_std = "UI_Zjm_Cg_std";
	public static final String UI_Zjm_Nc_std = "UI_Zjm_Nc_std";
	public static final String UI_Zjm_Ck_std1 = "UI_Zjm_Ck_std1";
	public static final String UI_Zjm_Ck_std2 = "UI_Zjm_Ck_std2";
	/**
	 * The lock skeleton has a lock animation and an unlock animation.
	 */
	public static final String UI_Zjm_Lock_lock = "UI_Zjm_Lock_lock";
	public static final String UI_Zjm_Lock_unlock = "UI_Zjm_Lock_unlock";
	public static final String UI_Zjm_Gift_std = "UI_Zjm_Gift_std";
	public static final String UI_Zjm_Gift_std2 = "UI_Zjm_Gift_std2";
	public static final String UI_Zjm_Gift_std4 = "UI_Zjm_Gift_std4";
	public static final String UI_Zjm_Gift_std5 = "UI_Zjm_Gift_std5";
	public static final String UI_Zjm_Gift_std6 = "UI_Zjm_Gift_std6";
	/**
	 * Show_ck and Show_task each have three numbered animations, std1 to std3.
	 */
	public static final String UI_Zjm_Show_ck_std1 = "UI_Zjm_Show_ck_std1";
	public static final String UI_Zjm_Show_ck_std2 = "UI_Zjm_Show_ck_std2";
	public static final String UI_Zjm_Show_ck_std3 = "UI_Zjm_Show_ck_std3";
	public static final String UI_Zjm_Show_task_std1 = "UI_Zjm_Show_task_std1";
	public static final String UI_Zjm_Show_task_std2 = "UI_Zjm_Show_task_std2";
	public static final String UI_Zjm_Show_task_std3 = "UI_Zjm_Show_task_std3";
}
