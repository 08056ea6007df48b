/*
 * Supplies the madhouse banner view as an AdPlatform: createView builds an AdView from the static
 * id, the shared refresh interval and the test flag, with this object as listener, and the
 * callbacks only log.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.view.View;

import com.madhouse.android.ads.AdListener;
import com.madhouse.android.ads.AdView;

public class YiDong extends AdPlatformViewBase implements AdListener {
    /**
     * Read when the view is created, so it must be set before then.
     */
    public static String id;
    @Override
    public View createView(Activity activity) {
        Util.log("YiDong.createView");
        AdView view = new AdView(activity, null, 0, id, AdConsts.refresh_interval, 480, 0, AdConsts.test_mode);
        view.setListener(this);
        return view;
    }
    @Override
    public void onDestroy(View view) {
        
    }
    @Override
    public void onAdEvent(AdView view, int event) {
        Util.log("YiDong.onAdEvent : " + event);
    }
    @Override
    public void onAdFullScreenStatus(boolean flag) {
        Util.log("YiDong.onAdFullScreenStatus : " + flag);
    }
}
