// Stand-in for the JuZi ad SDK's connection: one instance per process until finalize() releases it; connects nowhere.
package com.dradalio.main;

import android.content.Context;

public class AppConnect {
	private static AppConnect sInstance;

	private AppConnect() {
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (sInstance == null)
			sInstance = new AppConnect();
		return sInstance;
	}

	@Override
	public void finalize() {
		synchronized (AppConnect.class) {
			if (sInstance == this)
				sInstance = null;
		}
	}
}
