/*
 * Wraps the BaiFen SDK banner view at a fixed size and logs its accept and connect-failure
 * callbacks.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.view.View;

import com.l.adlib_android.AdListenerEx;
import com.l.adlib_android.AdView;

public class BaiFen extends AdPlatformViewBase implements AdListenerEx {
	// public id
	public static String id;
	// private key
	public static String key;

	@Override
	public View createView(Activity activity) {
		Util.log("BaiFen.createView");
		AdView baifen = new AdView(activity);
		// Fixed at 480 by 72 whatever the screen size.
		baifen.setBannerSize(480.0F, 72.0F);
		baifen.setOnAdListenerEx(this);

		return baifen;
	}

	@Override
	public void onDestroy(View view) {
	}

	@Override
	public void OnAcceptAd(int arg0) {
		Util.log("BaiFen.OnAcceptAd : " + arg0);
	}

	@Override
	public void OnConnectFailed(String arg0) {
		Util.log("BaiFen.OnConnectFailed : " + arg0);
	}
}
