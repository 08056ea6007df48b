// Stand-in for AndEngine's Music: keeps its play state and position; makes no sound.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping, mReleased;
	private int mPosition;

	Music() {
	}

	/** Calls after release() are ignored, as nothing is left to play. */
	public void play() {
		if (!mReleased) mPlaying = true;
	}

	public void pause() { mPlaying = false; }

	public void resume() {
		if (!mReleased) mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
		mPosition = 0;
	}

	public boolean isPlaying() { return mPlaying; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
	public boolean isLooping() { return mLooping; }
	public void seekTo(int pMilliseconds) { mPosition = pMilliseconds; }

	public void release() {
		mPlaying = false;
		mReleased = true;
	}

	public boolean isReleased() { return mReleased; }
}
