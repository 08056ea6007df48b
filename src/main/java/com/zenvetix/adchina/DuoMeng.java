/*
 * Configures the Domob ad manager through static calls, then creates its ad view with the shared
 * refresh interval.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.view.View;

import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

public class DuoMeng extends AdPlatformViewBase {
	// public id
	public static String id;

	@Override
	public View createView(Activity activity) {
		Util.log("DuoMeng.createView");
		// The id and test mode are set on the manager before the view is built; they are global to
		// the manager, not per view.
		DomobAdManager.setPublisherId(id);

		DomobAdManager.setIsTestMode(AdConsts.test_mode);
		DomobAdManager.setTestAction("url");
		DomobAdView duoMeng = new DomobAdView(activity);
		duoMeng.setRequestInterval(AdConsts.refresh_interval);
		return duoMeng;
	}

	@Override
	public void onDestroy(View view) {
	}
}
