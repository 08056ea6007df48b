/*
 * Tencent ad banner with no id set here; the view is created directly and every listener callback
 * only logs.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.view.View;

import com.tencent.mobwin.AdListener;
import com.tencent.mobwin.AdView;

public class TengXun extends AdPlatformViewBase implements AdListener {
	@Override
	public View createView(Activity activity) {
		Util.log("TengXun.createView");
		AdView tengXun = new AdView(activity);
		tengXun.setAdListener(this);

		return tengXun;
	}

	@Override
	public void onDestroy(View view) {
	}

	@Override
	public void onAdClick() {
		Util.log("TengXun.onAdClick");
	}

	@Override
	public void onReceiveAd() {
		Util.log("TengXun.onReceiveAd");
	}

	@Override
	public void onReceiveFailed(int arg0) {
		Util.log("TengXun.onReceiveFailed : " + arg0);
	}
}
