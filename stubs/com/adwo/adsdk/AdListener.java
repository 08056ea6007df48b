// Stand-in for the Adwo ad SDK's listener interface.
package com.adwo.adsdk;

public interface AdListener {
	void onFailedToReceiveAd(AdwoAdView ad);

	void onFailedToReceiveAd(AdwoAdView ad, ErrorCode errorCode);

	void onFailedToReceiveRefreshedAd(AdwoAdView ad);

	void onReceiveAd(AdwoAdView ad);
}
