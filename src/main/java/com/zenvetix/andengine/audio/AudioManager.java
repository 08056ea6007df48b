package com.zenvetix.andengine.audio;

/**
 * The game's sound switch. While it is off, no music plays.
 */
public class AudioManager {
	private static boolean sEnabled = true;

	/**
	 * Off pauses the music that plays; on starts again the music that is wanted.
	 */
	public static void enable(final boolean enable) {
		sEnabled = enable;
		if (enable) {
			MusicManager.resumeWanted();
		} else {
			MusicManager.pauseAll();
		}
	}

	public static boolean isEnabled() {
		return sEnabled;
	}
}
