/*
 * Wraps an AdMogo layout built from the static id and logs its click, dialog, receive and failure
 * callbacks.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.view.View;

import com.admogo.AdMogoLayout;
import com.admogo.AdMogoListener;
import com.admogo.AdMogoManager;

public class MangGuo extends AdPlatformViewBase implements AdMogoListener {
	// public id
	public static String id;

	@Override
	public View createView(Activity activity) {
		Util.log("MangGuo.createView");
		AdMogoLayout adView = new AdMogoLayout(activity, id);
		adView.setAdMogoListener(this);
		return adView;
	}

	@Override
	public void onDestroy(View view) {
		// Clears the manager through a static call and does not touch the passed view.
		AdMogoManager.clear();
	}

	@Override
	public void onClickAd() {
		Util.log("MangGuo.onClickAd");
	}

	@Override
	public void onCloseMogoDialog() {
		Util.log("MangGuo.onCloseMogoDialog");
	}

	@Override
	public void onFailedReceiveAd() {
		Util.log("MangGuo.onFailedReceiveAd");
	}

	@Override
	public void onReceiveAd() {
		Util.log("MangGuo.onReceiveAd");
	}
}
