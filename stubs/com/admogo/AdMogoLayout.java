// Stand-in for the AdMogo ad SDK's banner layout: a plain FrameLayout known to AdMogoManager; fetches no ads.
package com.admogo;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdMogoLayout extends FrameLayout {
	public AdMogoLayout(Activity activity, String id) {
		super(activity);
		AdMogoManager.layouts.add(this);
	}

	public void setAdMogoListener(AdMogoListener listener) {
	}
}
