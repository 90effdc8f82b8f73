// Stand-in for the Google Mobile Ads SDK, as MobileAds says.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        MobileAds.load(adUnitId, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, () -> listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fires every callback at once as MobileAds.viewer scripts; the SDK fires them over time as
     * the video plays and the viewer acts.
     */
    public void show() {
        loaded = false;
        Log.i("Ads", "show " + adUnitId);
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        if (MobileAds.viewer == MobileAds.WATCHES_TO_END) {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() { });
        } else if (MobileAds.viewer == MobileAds.LEAVES_APP_THEN_CLOSES) {
            listener.onRewardedVideoAdLeftApplication();
        }
        listener.onRewardedVideoAdClosed();
    }

    public void resume(Context context) {
        Log.i("Ads", "resume " + adUnitId);
    }

    public void pause(Context context) {
        Log.i("Ads", "pause " + adUnitId);
    }

    public void destroy(Context context) {
        Log.i("Ads", "destroy " + adUnitId);
    }
}
