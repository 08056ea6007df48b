package com.zenvetix.andengine.util;

import android.util.Log;

/**
 * Debug log, tagged by the module that writes it.
 */
public class DebugUtil {
	public enum Module { ALL, SCENE, RESOURCE, MEMORY }

	private static final String TAG = "WSW";

	public static void d(final Module module, final String text) {
		Log.d(TAG, module.name() + ": " + text);
	}
}
