/*
 * Helpers shared by the ad platforms: mapping a Position to RelativeLayout rules, and logging
 * behind a flag.
 */
package com.zenvetix.adchina;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class Util {
	/**
	 * Builds wrap-content params with one vertical and one horizontal rule, or CENTER_IN_PARENT
	 * alone; e.g. BOTTOM_RIGHT gives ALIGN_PARENT_BOTTOM plus ALIGN_PARENT_RIGHT. The rules take
	 * effect only when the view that receives them sits inside a RelativeLayout.
	 */
	public static ViewGroup.LayoutParams position2LayoutParams(AdConsts.Position position) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (position) {
		case TOP_LEFT:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			break;
		case TOP_CENTER:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			break;
		case TOP_RIGHT:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			break;
		case CENTER:
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			break;
		case BOTTOM_LEFT:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			break;
		case BOTTOM_CENTER:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL,
					RelativeLayout.TRUE);
			break;
		case BOTTOM_RIGHT:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					RelativeLayout.TRUE);
			break;
		default:
			break;
		}
		params.addRule(RelativeLayout.LEFT_OF);
		return params;
	}

	public static void log(String msg) {
		// Nothing is logged unless AdConfig.enableLog(true) has set the shared flag; messages use
		// the AdChina tag.
		if (AdConsts.enable_log) {
			Log.i(AdConsts.LOG_TAG, msg);
		}
	}
}
