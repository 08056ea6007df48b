package com.zenvetix.andengine.time;

import java.util.ArrayList;

import android.os.SystemClock;

/**
 * Game time: the clock since init, less the spans during which the game was paused. update
 * ticks the timers that are due; while paused, time stands still and no timer ticks.
 */
public class TimeManager {
	private static final ArrayList<Timer> sTimers = new ArrayList<Timer>();
	private static boolean sPaused;
	private static long sPausedAt;
	/** Clock time of init plus the paused spans. */
	private static long sOffset;

	public static void init() {
		sTimers.clear();
		sPaused = false;
		sOffset = SystemClock.uptimeMillis();
	}

	/** Game time in milliseconds. */
	private static long now() {
		return (sPaused ? sPausedAt : SystemClock.uptimeMillis()) - sOffset;
	}

	/** Game time in seconds. */
	public static float getTime() {
		return now() / 1000f;
	}

	public static void update() {
		if (sPaused) {
			return;
		}
		final long time = now();
		// A copy, since a listener may make or destroy timers inside onTick.
		for (final Timer timer : new ArrayList<Timer>(sTimers)) {
			timer.onUpdate(time);
		}
	}

	public static void pause() {
		sPausedAt = SystemClock.uptimeMillis();
		sPaused = true;
	}

	public static void resume() {
		sOffset += SystemClock.uptimeMillis() - sPausedAt;
		sPaused = false;
	}

	public static boolean isPaused() {
		return sPaused;
	}

	public static IntervalTimer createIntervalTimer(final float seconds, final IntervalTimer.IntervalTimerListener listener) {
		final IntervalTimer timer = new IntervalTimer(now(), (long) (seconds * 1000), listener);
		sTimers.add(timer);
		return timer;
	}

	public static void destroyTimer(final Timer timer) {
		timer.mDestroyed = true;
		sTimers.remove(timer);
	}

	public static void release() {
		init();
	}
}
