package com.zenvetix.andengine.audio;

import java.util.LinkedHashSet;

import org.andengine.audio.music.Music;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Plays the music of the resource lists by name. It remembers which music is wanted (played and
 * not stopped), and that music sounds only while the AudioManager is enabled and the activity
 * runs.
 */
public class MusicManager {
	private static final LinkedHashSet<String> sWanted = new LinkedHashSet<String>();
	private static boolean sSystemPaused = false;

	public static void play(final String name) {
		sWanted.add(name);
		start(name);
	}

	/** Stops the music and rewinds it, so the next play starts it from the beginning. */
	public static void stop(final String name) {
		sWanted.remove(name);
		final Music music = getMusic(name);
		if (music != null) {
			if (music.isPlaying()) {
				music.pause();
			}
			music.seekTo(0);
		}
	}

	public static void onSystemPause() {
		sSystemPaused = true;
		pauseAll();
	}

	public static void onSystemResume() {
		sSystemPaused = false;
		resumeWanted();
	}

	static void resumeWanted() {
		for (final String name : sWanted) {
			start(name);
		}
	}

	static void pauseAll() {
		for (final String name : sWanted) {
			final Music music = getMusic(name);
			if (music != null && music.isPlaying()) {
				music.pause();
			}
		}
	}

	/** Forgets what is wanted, when a new resource manager is to hold the music. */
	public static void reset() {
		sWanted.clear();
	}

	private static void start(final String name) {
		final Music music = getMusic(name);
		if (music != null && AudioManager.isEnabled() && !sSystemPaused && !music.isPlaying()) {
			music.play();
		}
	}

	private static Music getMusic(final String name) {
		final WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		if (activity == null || WSWAndEngineActivity.getResourceManager() == null) {
			return null;
		}
		return WSWAndEngineActivity.getResourceManager().getMusic(name);
	}
}
