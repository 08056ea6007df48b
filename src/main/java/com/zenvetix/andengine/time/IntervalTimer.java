package com.zenvetix.andengine.time;

/**
 * Calls its listener each time a whole interval of game time has passed, until it is destroyed.
 */
public class IntervalTimer extends Timer {
	public interface IntervalTimerListener {
		void onTick(IntervalTimer intervalTimer);
	}

	private final long mInterval;
	private final IntervalTimerListener mListener;
	private long mNextTick;

	IntervalTimer(final long startTime, final long interval, final IntervalTimerListener listener) {
		mInterval = interval;
		mListener = listener;
		mNextTick = startTime + mInterval;
	}

	@Override
	protected void onUpdate(final long time) {
		// One tick for each interval that has passed since the last update.
		while (!mDestroyed && time >= mNextTick) {
			mNextTick += mInterval;
			mListener.onTick(this);
		}
	}
}
