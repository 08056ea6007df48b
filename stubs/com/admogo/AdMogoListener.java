// Stand-in for the AdMogo ad SDK's listener interface.
package com.admogo;

public interface AdMogoListener {
	void onClickAd();

	void onCloseMogoDialog();

	void onFailedReceiveAd();

	void onReceiveAd();
}
