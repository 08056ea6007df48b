// Stand-in for the BaiFen ad SDK's banner view: a plain View that takes its settings and fetches no ads.
package com.l.adlib_android;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setBannerSize(float width, float height) {
	}

	public void setOnAdListenerEx(AdListenerEx listener) {
	}
}
