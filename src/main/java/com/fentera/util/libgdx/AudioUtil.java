/*
 * Plays one looping background track at a time, disposing the previous Music before it creates the
 * next one, and plays sound effects through ResourceManager's Sound assets.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioUtil {
	private static Music music;
	private static String musicPath;

	/** Starts the looping track; does nothing while that track is already playing. */
	public static void PlayMusic(String path) {
		// On the first call musicPath is null, so equals fails and music.isPlaying() is never
		// reached; a track that matches but has stopped is created again rather than resumed.
		if (path.equals(musicPath) && music.isPlaying()) {
			return;
		}
		if (music != null) {
			music.dispose();
		}
		musicPath = path;
		music = Gdx.audio.newMusic(Gdx.files.internal(path));
		music.setLooping(true);
		music.play();
	}

	public static String getMusicPath() {
		return musicPath;
	}

	public static void PlaySound(String path) {
		ResourceManager.get(path, Sound.class).play();
	}
}
