// Stand-in for the Madhouse ad SDK's banner view: a plain View that takes its settings and fetches no ads.
package com.madhouse.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs, int defStyle, String id, int interval,
			int width, int height, boolean testMode) {
		super(context, attrs, defStyle);
	}

	public void setListener(AdListener listener) {
	}
}
