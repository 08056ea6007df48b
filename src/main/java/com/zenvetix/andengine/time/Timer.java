package com.zenvetix.andengine.time;

/**
 * A timer on game time, made and ticked by the TimeManager.
 */
public abstract class Timer {
	protected boolean mDestroyed = false;

	/** Called by TimeManager.update with the game time in milliseconds. */
	protected abstract void onUpdate(final long time);
}
