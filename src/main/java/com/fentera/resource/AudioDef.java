/*
 * Asset paths, relative to the assets root, for the login music and two UI sound effects.
 */
package com.fentera.resource;

/** Music and sounds (assets/Audio). */
public class AudioDef {
	public static final String Music_loginL_ogg = "Audio/Music/loginL.ogg";
	public static final String Sound_U_buttonS1_ogg = "Audio/Sound/U_buttonS1.ogg";
	public static final String Sound_locked_ogg = "Audio/Sound/locked.ogg";
}
