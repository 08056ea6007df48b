// Stand-in for the Madhouse ad SDK's listener interface.
package com.madhouse.android.ads;

public interface AdListener {
	void onAdEvent(AdView view, int event);

	void onAdFullScreenStatus(boolean fullScreen);
}
