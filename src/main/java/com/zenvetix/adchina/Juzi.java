/*
 * Uses this program's own AppConnect singleton and AdView as an ad platform.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dradalio.main.AdView;
import com.dradalio.main.AppConnect;

public class Juzi extends AdPlatformViewBase {
	private Context mContext = null;

	@Override
	public View createView(Activity activity) {
		Util.log("Juzi.createView");
		// Kept so that onDestroy can call getInstance with the same context and finalize that
		// instance.
		mContext = activity;
		AppConnect.getInstance(activity);
		return new AdView(activity);
	}

	@Override
	public void onDestroy(View view) {
		AppConnect.getInstance(mContext).finalize();
	}
}
