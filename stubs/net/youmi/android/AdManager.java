// Stand-in for the YouMi ad SDK's manager: records that it was initialised, connects nowhere.
package net.youmi.android;

import android.content.Context;

public class AdManager {
	public static boolean initialised = false;

	public static void init(Context context, String id, String key, int interval, boolean testMode) {
		initialised = true;
	}
}
