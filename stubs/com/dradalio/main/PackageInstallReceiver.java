// Stand-in for the JuZi download SDK's install receiver: reports nothing.
package com.dradalio.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageInstallReceiver extends BroadcastReceiver {
	public PackageInstallReceiver(String appName) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
