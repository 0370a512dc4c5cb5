package com.fentera.resource;

/** Other atlases and region names. */
public class OtherImageDef {
	public static final String headTexture_atlas = "image/head.atlas";
	public static final String worldmap_ui_text300_png = "worldmap_ui_text300";
}
