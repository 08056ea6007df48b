// Stand-in for the YouMi ad SDK's banner view: a plain View that fetches no ads.
package net.youmi.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdViewListener(AdViewListener listener) {
	}
}
