// Stand-in for AndEngine's Music: keeps its play state; makes no sound.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	Music() {
	}

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }

	/** Nothing is heard, so looping and the position change nothing. */
	public void setLooping(boolean pLooping) { }
	public void seekTo(int pMilliseconds) { }

	public void release() { mPlaying = false; }
}
