/*
 * Caches the running activity's display metrics statically: init needs the activity instance to
 * exist, and after release the getter answers null until init runs again.
 */
package com.zenvetix.andengine.util;

import android.util.DisplayMetrics;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Holds the display metrics of the running game activity.
 */
public class DisplayUtil {
	private static DisplayMetrics sDisplayMetrics;

	public static void init() {
		sDisplayMetrics = WSWAndEngineActivity.getInstance().getResources().getDisplayMetrics();
	}

	public static DisplayMetrics getDisplayMetrics() {
		return sDisplayMetrics;
	}

	public static void release() {
		sDisplayMetrics = null;
	}
}
