// Stand-in for the JuZi download SDK's install receiver: knows the app it waits for, reports nothing.
package com.dradalio.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageInstallReceiver extends BroadcastReceiver {
	private final String mAppName;

	public PackageInstallReceiver(String appName) {
		mAppName = appName;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
