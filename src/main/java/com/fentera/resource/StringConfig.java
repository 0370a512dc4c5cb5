package com.fentera.resource;

/** Text keys, resolved by LangUtil.getLangString. */
public class StringConfig {
	public static final String msg_openPet = "@Client@msg_openPet";
	public static final String notOpen = "@Client@notOpen";
	/** "*" stands for the team level. */
	public static final String msg_FightChallenge = "@Client@msg_FightChallenge";
}
