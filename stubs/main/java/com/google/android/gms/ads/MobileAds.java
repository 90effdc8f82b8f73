// Stand-in for the Google Mobile Ads SDK: an ad service is not rebuilt and its servers cannot be
// reached here, so ads load on the main looper, show, and call their listener as a viewer would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static final int WATCHES_TO_END = 0;
    public static final int CLOSES_EARLY = 1;
    public static final int LEAVES_APP_THEN_CLOSES = 2;
    /** Outcomes that only tests ask for: every load fails, and how the viewer of a rewarded video acts. */
    public static boolean failLoads = false;
    public static int viewer = WATCHES_TO_END;

    public static void initialize(Context context, String appId) {
        Log.i("Ads", "initialize " + appId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    /** Answers a load later on the main looper, as a load from the ad servers would. */
    public static void load(String adUnitId, final Runnable loaded, final Runnable failed) {
        Log.i("Ads", "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(failLoads ? failed : loaded);
    }
}
