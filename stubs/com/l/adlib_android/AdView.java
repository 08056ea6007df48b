// Stand-in for the BaiFen ad SDK's banner view: a plain View that keeps its settings and fetches no ads.
package com.l.adlib_android;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private float mBannerWidth;
	private float mBannerHeight;
	private AdListenerEx mListener;

	public AdView(Context context) {
		super(context);
	}

	public void setBannerSize(float width, float height) {
		mBannerWidth = width;
		mBannerHeight = height;
	}

	public void setOnAdListenerEx(AdListenerEx listener) {
		mListener = listener;
	}
}
