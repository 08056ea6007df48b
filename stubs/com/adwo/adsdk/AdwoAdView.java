// Stand-in for the Adwo ad SDK's banner view: a plain View that takes its settings and fetches no ads.
package com.adwo.adsdk;

import android.content.Context;
import android.view.View;

public class AdwoAdView extends View {
	public AdwoAdView(Context context, String pid, boolean testMode, int interval) {
		super(context);
	}

	public void setListener(AdListener listener) {
	}
}
