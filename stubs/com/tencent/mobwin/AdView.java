// Stand-in for the Tencent MobWin ad SDK's banner view: a plain View that fetches no ads.
package com.tencent.mobwin;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
	}
}
