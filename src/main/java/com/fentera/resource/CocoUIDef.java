/*
 * Three kinds of constant: layout json paths, atlas paths, and region names that are looked up
 * inside an atlas rather than loaded as files.
 */
package com.fentera.resource;

/** UI json files, their atlases and region names (assets/ui). */
public class CocoUIDef {
	public static final String uijson_MainInterface_1_json = "ui/MainInterface_1.json";
	public static final String uijson_MainInterface_2_json = "ui/MainInterface_2.json";
	/**
	 * A separate variant of the second main-interface layout for iOS.
	 */
	public static final String uijson_MainInterface_2_ios_json = "ui/MainInterface_2_ios.json";
	public static final String uijson_MainInterface_2xiaomi_json = "ui/MainInterface_2xiaomi.json";
	public static final String uijson_MainInterface_3_json = "ui/MainInterface_3.json";
	public static final String uijson_MainInterface_4_json = "ui/MainInterface_4.json";
	public static final String uijson_fight_model_json = "ui/fight_model.json";
	public static final String cocoUI_MainInterface_1Texture_atlas = "ui/MainInterface_1.atlas";
	public static final String cocoUI_MainInterface_2Texture_atlas = "ui/MainInterface_2.atlas";
	/**
	 * Region names carry no .png even though the constant names end in png, so pass them to an
	 * atlas lookup, not a file loader.
	 */
	public static final String MainInterface_1_ui_main_building_png = "ui_main_building";
	public static final String MainInterface_1_ui_circle_png = "ui_circle";
}
