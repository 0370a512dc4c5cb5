/*
 * Paths of particle effect files: one notice-icon effect and three currency effects, numbered 01
 * to 03.
 */
package com.fentera.resource;

/** Particle effects (assets/particle, images beside them). */
public class ParticleDef {
	public static final String particle_EFF_NOTICE_ICON_p = "particle/EFF_NOTICE_ICON.p";
	public static final String particle_EFF_Currency01_p = "particle/EFF_Currency01.p";
	public static final String particle_EFF_Currency02_p = "particle/EFF_Currency02.p";
	public static final String particle_EFF_Currency03_p = "particle/EFF_Currency03.p";
}
