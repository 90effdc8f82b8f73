/*
 * Loads and shows Google Mobile Ads for a Cocos2d-x activity: one bottom banner, three
 * interstitial units and one rewarded video, all held in static fields. initAdmob must run first,
 * because every loader and show method reads mActivity and the ad fields it fills. A failed load
 * is retried after 30 seconds while a per-unit counter stays below MAX_NUMBER_OF_RETRIES, and each
 * interstitial or rewarded ad starts a fresh load once it closes. Rewarded outcomes reach native
 * game code through watchVideoSucc or watchVideoSkip, tagged with the id passed to
 * showRewardedVideo.
 */
package com.eldalin.cathome;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Admob {
    private static final String ADMOB_KEY = "YOUR_ADMOB_KEY";
    private static final String ADMOB_REWARDED_KEY = "YOUR_ADMOB_REWARDED_UNIT_ID";
    /**
     * 原生广告
     */
    private static final String ADMOB_NATIVE_KEY = "YOUR_ADMOB_NATIVE_UNIT_ID";
    /**
     * banner广告
     */
    private static final String ADMOB_BANNER_KEY = "YOUR_ADMOB_BANNER_UNIT_ID";
    /**
     * 插页式广告
     */
    private static final String ADMOB_INTERSTITIAL_KEY = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";


    private static final String ADMOB_EXIT_LEVEL_INTERSTITIAL_KEY = "YOUR_ADMOB_EXIT_LEVEL_INTERSTITIAL_UNIT_ID";
    private static final String ADMOB_OPEN_SCREEN_INTERSTITIAL_KEY = "YOUR_ADMOB_OPEN_SCREEN_INTERSTITIAL_UNIT_ID";



    public static Cocos2dxActivity mActivity;
    private static int RewardAdRetryCount = 0;
    private static int NativeAdRetryCount = 0;
    private static int InterstitialAdRetryCount = 0;
    private static int ExitInterstitialAdRetryCount = 0;
    private static int OpenScreenInterstitialAdRetryCount = 0;
    /**
     * With a limit of 5, a unit gets its first load plus four delayed retries: failures push the
     * count to 1, 2, 3 and 4, each below 5, and the fifth failure makes it 5 and stops retrying.
     */
    private static int MAX_NUMBER_OF_RETRIES = 5;
    /**
     * True only after the current rewarded load succeeds; AdmobRewarded clears it on every new
     * load request, and isRewardedVideo reports it.
     */
    static boolean RV_AD = false;

    /**
     * Rewarded-ad outcome state: 0 after the ad opens, 1 if the user then left the app through the
     * ad, 2 once the reward callback fired; onRewardedVideoAdClosed reads it to choose between
     * success and skip.
     */
    public static int onClickAd = 0;

    /**
     * Id from the last showRewardedVideo call, passed back unchanged to the native success or skip
     * callback.
     */
    public static int videoCode = 0;

    public static RewardedVideoAd mRewardedVideoAd;
    public static AdView mAdView;
    public static UnifiedNativeAd mNativeAd;
    public static UnifiedNativeAdView _native;
    public static InterstitialAd mInterstitialAd;
    public static InterstitialAd mExitLevelInterstitialAd;
    public static InterstitialAd mOpenScreenInterstitialAd;

    public static void initAdmob(Cocos2dxActivity activity)
    {
        // Set first, since AdmobRewarded, AdmobInterstitial and AdmobBanner all build their ads
        // from mActivity.
        mActivity = activity;
        RV_AD = false;
        MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID");
        AdmobRewarded();
        mInterstitialAd = AdmobInterstitial(ADMOB_INTERSTITIAL_KEY);
        mOpenScreenInterstitialAd = AdmobInterstitial(ADMOB_OPEN_SCREEN_INTERSTITIAL_KEY);
        mExitLevelInterstitialAd = AdmobInterstitial(ADMOB_EXIT_LEVEL_INTERSTITIAL_KEY);
        AdmobBanner();
    }

    public static void AdmobBanner(){
        mAdView = new AdView(mActivity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(ADMOB_BANNER_KEY);
        // Overlaid on the existing content view at bottom centre with wrap-content size, so the
        // game view itself is not resized.
        mActivity.addContentView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds an interstitial for the given unit, starts its first load and returns it; the
     * listener keeps it loaded by retrying failures and reloading after each close.
     */
    public static InterstitialAd AdmobInterstitial(final String unitId){
        final InterstitialAd interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // A successful load clears this unit's failure count, so later failures get the
                // full set of retries again.
                interstitialRetryCount(unitId, false);
            }
            @Override
            public void onAdFailedToLoad(int code) {
                Log.e("fireBase","插页广告加载失败  " + unitId + " " + code);
                if (interstitialRetryCount(unitId, true) < MAX_NUMBER_OF_RETRIES){
                    // Handler() binds to the looper of the thread running this callback; the retry
                    // runs there 30 000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    }, 1000*30);
                }
            }
            @Override
            public void onAdClosed() {
                // Reloading on close keeps the next show call ready, since the show methods do
                // nothing while isLoaded is false.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    /** Counts a failed load of that interstitial, or clears its count after a load, and returns the count. */
    static int interstitialRetryCount(String unitId, boolean failed){
        // Units are matched by equals on the id string; any id other than the general and
        // open-screen keys uses the exit-level counter.
        if (ADMOB_INTERSTITIAL_KEY.equals(unitId)) {
            // The assignment expression stores and returns the new value: a failure after 2
            // earlier ones stores and returns 3, a load stores and returns 0.
            return InterstitialAdRetryCount = failed ? InterstitialAdRetryCount + 1 : 0;
        } else if (ADMOB_OPEN_SCREEN_INTERSTITIAL_KEY.equals(unitId)) {
            return OpenScreenInterstitialAdRetryCount = failed ? OpenScreenInterstitialAdRetryCount + 1 : 0;
        }
        return ExitInterstitialAdRetryCount = failed ? ExitInterstitialAdRetryCount + 1 : 0;
    }

    /**
     * Requires initAdmob to have set mRewardedVideoAd; AppActivity forwards its resume, pause and
     * destroy calls to these three methods.
     */
    public static void admobOnResume() {
        mRewardedVideoAd.resume(mActivity);
    }
    public static void admobOnPause() {
        mRewardedVideoAd.pause(mActivity);
    }
    public static void admobOnDestroy() {
        mRewardedVideoAd.destroy(mActivity);
    }

    /**
     * Requests a new rewarded video and installs the listener that drives onClickAd and the native
     * callbacks; it runs again after every close, completion and delayed retry.
     */
    public static void AdmobRewarded(){
        RV_AD = false;
        System.out.println("load admob video");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
        mRewardedVideoAd.loadAd(ADMOB_REWARDED_KEY, new AdRequest.Builder().build());
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener(){
            @Override
            public void onRewardedVideoAdLoaded() {
                RewardAdRetryCount = 0;
                RV_AD = true;
                Log.e("fireBase","激励广告Rewarded Video广dsdfwefea告");
            }
            @Override
            public void onRewardedVideoAdOpened() {
                //激励广告，播放事件
                onClickAd = 0;
                Log.e("fireBase","onRewardedVideoAdOpened");
            }
            @Override
            public void onRewardedVideoStarted() {
                Log.e("fireBase","onRewardedVideoStarted");
            }
            @Override
            public void onRewardedVideoAdClosed() {
                //激励广告，关闭事件
                //onClickAd = 1 点击下载，广告窗口关闭，发送奖励
                Log.e("fireBase","onRewardedVideoAdClosed");
                // Worked cases: opening sets 0; if the user taps through (1) and closes without a
                // reward, success is still reported; if onRewarded ran first (2), success was
                // already sent and nothing more is sent; if neither happened (0), the skip
                // callback fires.
                if (onClickAd == 1){
                    tiaoyongWatch();
                }else if (onClickAd == 0){
                    watchVideoSkip(videoCode);
                }
                // A new load follows every close so the next showRewardedVideo can find a loaded
                // ad.
                AdmobRewarded();
            }
            @Override
            public void onRewarded(RewardItem rewardItem) {
                //激励广告，奖励成功事件
                Log.e("fireBase","onRewarded");
                // Set to 2 before reporting, so the later close callback does not report a second
                // time.
                onClickAd = 2;
                tiaoyongWatch();
            }
            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Only the first leave after opening counts; a leave after the reward keeps the
                // value 2.
                if (onClickAd == 0){
                    onClickAd = 1;
                }
                Log.e("fireBase","onRewardedVideoAdLeftApplication");
            }
            @Override
            public void onRewardedVideoAdFailedToLoad(int code) {
                Log.e("fireBase","onRewardedVideoAdFailedToLoad");
                Log.e("fireBase","广告加载失败  " + code);
                // AdmobRewarded does not reset this counter, so it keeps growing across retries;
                // only a successful load clears it.
                RewardAdRetryCount++;
                if (RewardAdRetryCount < MAX_NUMBER_OF_RETRIES){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdmobRewarded();
                        }
                    }, 1000*30);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.e("fireBase","onRewardedVideoCompleted");
                // A load also starts here, when playback finishes, before the close callback
                // issues another.
                AdmobRewarded();
            }
        });
    }

    static void tiaoyongWatch(){
        watchVideoSucc(videoCode);
    }

    /**
     * Implemented in native game code through JNI; both callbacks receive the id of the video that
     * was shown.
     */
    public static native void watchVideoSkip(int id);//通知播放广告的功能

    public static native void watchVideoSucc(int id);//通知播放广告的功能,成功

    /**
     * Routes the flag to hideBanner or showBanner; both post to the UI thread because view
     * visibility must be changed there.
     */
    public static void showBanner(boolean show)
    {
        if (!show) {
            hideBanner();
        } else {
            showBanner();
        }
    }
    public static void hideBanner()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    // INVISIBLE hides the banner while it keeps its place in the layout.
                    mAdView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    public static void showBanner()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                    mAdView.requestLayout();
                }
            }
        });
    }
    public static void showInterstitial()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no ad is loaded yet, and the caller gets no signal in that
                // case.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }





    public static void showOpenScreenInterstitial()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOpenScreenInterstitialAd.isLoaded()) {
                    mOpenScreenInterstitialAd.show();
                }
            }
        });
    }

    public static void showExitLevelInterstitial()
    {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mExitLevelInterstitialAd.isLoaded()) {
                    mExitLevelInterstitialAd.show();
                    Log.e("fireBase","mExitLevelInterstitialAd");
                }
            }
        });
    }




    public static void showRewardedVideo(int id)
    {
        // Stored before posting to the UI thread, so the listener callbacks see this id.
        videoCode = id;
        Log.e("fireBase","激励广告Rewarded Video广告 kais");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the video is not loaded, nothing is shown and neither native callback fires
                // for this id.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    Log.e("fireBase","激励广告Rewarded Video广告"+videoCode);
                }
            }
        });
    }
    /**
     * Lets callers check whether showRewardedVideo will find a loaded video.
     */
    public static boolean isRewardedVideo()
    {
        return RV_AD;
    }
    public static void showLog(final String message)
    {
        System.out.println("showlog :" + message);
    }
}
