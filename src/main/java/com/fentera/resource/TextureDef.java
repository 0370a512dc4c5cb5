/*
 * Paths of single image files loaded as whole textures rather than atlas regions: a main
 * background, four building-name images and ui_yun.png.
 */
package com.fentera.resource;

/** Single textures (assets/image). */
public class TextureDef {
	public static final String ui_main_newback00_png = "image/ui_main_newback00.png";
	public static final String buildname_ui_main_shop07_png = "image/buildname_ui_main_shop07.png";
	public static final String buildname_ui_main_farm_png = "image/buildname_ui_main_farm.png";
	public static final String buildname_ui_main_card02_png = "image/buildname_ui_main_card02.png";
	public static final String buildname_ui_main_Normal06_png = "image/buildname_ui_main_Normal06.png";
	public static final String ui_yun = "image/ui_yun.png";
}
