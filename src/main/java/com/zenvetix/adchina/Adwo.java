/*
 * Adwo banner platform: builds the SDK view from the static publisher id and logs each listener
 * callback.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.view.View;

import com.adwo.adsdk.AdListener;
import com.adwo.adsdk.AdwoAdView;
import com.adwo.adsdk.ErrorCode;

public class Adwo extends AdPlatformViewBase implements AdListener {
	// publisher id
	public static String id;

	@Override
	public View createView(Activity activity) {
		Util.log("Adwo.createView");
		// Test mode and refresh interval are read only here, so AdConfig changes made later do not
		// reach an existing view; id must be set before this.
		AdwoAdView adwo = new AdwoAdView(activity, id, AdConsts.test_mode,
				AdConsts.refresh_interval);
		adwo.setListener(this);

		return adwo;
	}

	@Override
	public void onDestroy(View view) {
	}

	@Override
	public void onFailedToReceiveAd(AdwoAdView ad) {
		Util.log("Adwo.onFailedToReceiveAd");
	}

	@Override
	public void onFailedToReceiveAd(AdwoAdView paramAdwoAdView,
			ErrorCode paramErrorCode) {
		Util.log("Adwo.onFailedToReceiveAd : " + paramErrorCode.getErrorString());
	}

	@Override
	public void onFailedToReceiveRefreshedAd(AdwoAdView ad) {
		Util.log("Adwo.onFailedToReceiveRefreshedAd");
	}

	@Override
	public void onReceiveAd(AdwoAdView paramAdwoAdView) {
		Util.log("Adwo.onReceiveAd");
	}
}
