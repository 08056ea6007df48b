/*
 * Adapts a YouMi AdView created elsewhere and passed in as libYouMiView into an AdPlatform.
 * createView hands back that same view and records the activity, and show initialises AdManager
 * with the static id and key before delegating to the base show.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.view.View;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;
import net.youmi.android.AdViewListener;

public class YouMi extends AdPlatformViewBase implements AdViewListener {
    public static String id;
    public static String key;
    private AdView mYouMiView;
    private Activity mActivity; //For init AdManager late;
    
    public YouMi(View libYouMiView) {
        // Throws ClassCastException if the given view is not a YouMi AdView.
        mYouMiView = (AdView)libYouMiView;
    }
    
    @Override
    public View createView(Activity activity) {
        Util.log("YouMi.createView");
        mActivity = activity;
        mYouMiView.setAdViewListener(this);
        return mYouMiView;
    }
    @Override
    public void onDestroy(View view) {
    }

    @Override
    public void onAdViewSwitchedAd(AdView adWindow) {
        Util.log("YouMi.onAdViewSwitchedAd");
    }

    @Override
    public void onConnectFailed(AdView adWindow) {
        Util.log("YouMi.onConnectFailed");
    }

    @Override
    public void show(AdConsts.Position pos) {
        //Init AdManager late to make sure activity is not null;
        AdManager.init(mActivity, id, key, AdConsts.refresh_interval, AdConsts.test_mode);
        // AdManager.init therefore runs again on every refresh that draws YouMi.
        super.show(pos);
    }
}
