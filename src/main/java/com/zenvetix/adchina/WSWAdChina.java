/*
 * Rotates banner ads across several ad networks, drawing one at random in proportion to configured
 * weights. init builds and hides one AdPlatform per configured network and sums the weights. show
 * starts a Timer that calls refreshAd at once and then every refresh interval, hiding the current
 * ad and showing a fresh draw at the stored position. hide stops both the ad and the timer, and
 * destroy also destroys every platform, so init must run again before the next show.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WSWAdChina {
    private static Random sRandom;
    private static Integer sRange;
    private static AdConsts.Position sPosition;
    /**
     * Maps each platform instance to its weight; any iteration order gives each platform odds of
     * its weight over sRange.
     */
    private static HashMap<AdPlatform, Integer> sAdPlatforms;
    private static AdPlatform sActiveAd = null;
    private static Timer sRefreshTimer;

    public static void init(final Activity activity, final ViewGroup parent, final View libYouMiView, final AdConfig config) {
        sRandom = new Random();
        sRandom.setSeed(System.nanoTime());
        // sRange ends as the sum of all weights and bounds refreshAd's draw, so at least one
        // positive weight is needed or Random.nextInt throws.
        sRange = 0;
        
        sAdPlatforms = new HashMap<AdPlatform, Integer>();
        Iterator<Map.Entry<AdConsts.Platform, Integer>> iter = config.getAllPlatforms().entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<AdConsts.Platform, Integer> entry = iter.next();
            AdConsts.Platform platform = entry.getKey();
            Integer weight = entry.getValue();
            sRange += weight;
            AdPlatform adPlatform = null;
            switch (platform) {
                case JUZI:
                    adPlatform = new Juzi();
                    break;
                case ANWO:
                    adPlatform = new Adwo();
                    break;
                case YIDONGZHIDAO:
                    adPlatform = new YiDong();
                    break;
                case YOUMI:
                    adPlatform = new YouMi(libYouMiView);
                    break;
                case BAIFENTONGLIAN:
                    adPlatform = new BaiFen();
                    break;
                case DUOMENG:
                    adPlatform = new DuoMeng();
                    break;
                case MANGGUO:
                    adPlatform = new MangGuo();
                    break;
                case TENGXUN:
                    adPlatform = new TengXun();
                    break;
                default:
                    break;
            }
            adPlatform.init(activity, parent);
            // Hidden straight after init so no network shows until refreshAd picks it.
            adPlatform.hide();
            sAdPlatforms.put(adPlatform, weight);
        }
    }
    
    public static synchronized void destroy() {
        hide();
        Iterator<Map.Entry<AdPlatform, Integer>> iter = sAdPlatforms.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<AdPlatform, Integer> entry = iter.next();
            AdPlatform adPlatform = entry.getKey();
            adPlatform.destroy();
        }
        sAdPlatforms.clear();
        sAdPlatforms = null;
    }
    
    public static synchronized void show(AdConsts.Position position) {
        sPosition = position;
        // Only the first show starts a timer; later calls while it runs just change the position
        // used by the next refresh. Delay 0 makes the first refresh immediate, and the interval is
        // in seconds, scaled here to milliseconds.
        if (sRefreshTimer == null) {
            sRefreshTimer = new Timer();
            sRefreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    refreshAd();
                }
            }, 0, AdConsts.refresh_interval * 1000);
        }
    }
    
    public static synchronized void hide() {
        if (sActiveAd != null) {
            sActiveAd.hide();
            sActiveAd = null;
        }
        if (sRefreshTimer != null) {
            // A cancelled Timer cannot be rescheduled, so it is dropped and the next show creates
            // a fresh one.
            sRefreshTimer.cancel();
            sRefreshTimer = null;
        }
    }
    
    private static synchronized void refreshAd() {
        // A run that waited for hide or destroy finds the timer gone and shows nothing.
        if (sRefreshTimer == null)
            return;
        if (sActiveAd != null) {
            sActiveAd.hide();
        }
        //Random value in [0, sRange), picks a platform by weight
        Integer ram = sRandom.nextInt(sRange); 
        Util.log("ram : " + ram);
        Iterator<Map.Entry<AdPlatform, Integer>> iter = sAdPlatforms.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<AdPlatform, Integer> entry = iter.next();
            AdPlatform adPlatform = entry.getKey();
            Integer weight = entry.getValue();
            // Example: weights 1 then 3 give sRange 4. ram 0 picks the first; ram 2 fails 2 < 1,
            // drops to 1 and picks the second, so the second wins three draws in four.
            if (ram < weight) {
                sActiveAd = adPlatform;
                break;
            }
            ram -= weight;
        }
        Util.log("ad : " + sActiveAd.getClass().getName());
        sActiveAd.show(sPosition);
    }
}
