// Stand-in for the Flurry analytics SDK: keeps the session and the logged events in memory, sends nothing.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {
	private static String sApiKey;
	private static final List<String> sEvents = new ArrayList<String>();

	public static void onStartSession(Context context, String apiKey) {
		sApiKey = apiKey;
	}

	public static void onEndSession(Context context) {
		sApiKey = null;
	}

	/** Nothing is sent, so the user id is not kept. */
	public static void setUserId(String userId) {
	}

	public static String getPhoneId() {
		return android.os.Build.SERIAL;
	}

	public static void logEvent(String event) {
		if (sApiKey != null) {
			sEvents.add(event);
		}
	}

	/** The key of the running session, or null. */
	public static String getSessionKey() {
		return sApiKey;
	}

	/** Events logged while a session ran. */
	public static List<String> getLoggedEvents() {
		return sEvents;
	}
}
