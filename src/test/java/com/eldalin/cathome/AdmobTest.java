/*
 * Drives Admob through the Mobile Ads stub, whose loads answer only when the main looper runs,
 * checking what reaches GameNative.received and what the stub logs under Ads; the launch leaves
 * every ad loaded.
 */
package com.eldalin.cathome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.lib.GameNative;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

public class AdmobTest extends AppTest {
    /**
     * Ad units in the order rewarded, interstitial, open-screen, exit-level; the interstitial test
     * starts at index 1 to skip the rewarded one.
     */
    static final String[] UNITS = {"YOUR_ADMOB_REWARDED_UNIT_ID", "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            "YOUR_ADMOB_OPEN_SCREEN_INTERSTITIAL_UNIT_ID", "YOUR_ADMOB_EXIT_LEVEL_INTERSTITIAL_UNIT_ID"};

    @Test
    public void watchedVideoRewardsTheGameAndReloads() {
        assertTrue(Admob.isRewardedVideo());
        Admob.showRewardedVideo(7);
        idle();
        assertEquals(List.of("watchVideoSucc(7)"), GameNative.received);
        assertTrue(Admob.isRewardedVideo());
        // The stub's show clears loaded, so true here means Admob requested a new video after the
        // close.
        assertTrue(Admob.mRewardedVideoAd.isLoaded());
    }

    @Test
    public void viewerWhoClosesEarlySkipsAndOneWhoLeftTheAppIsRewarded() {
        // This viewer closes without a reward; the next leaves the app before closing, which must
        // still count as watched.
        MobileAds.viewer = MobileAds.CLOSES_EARLY;
        Admob.showRewardedVideo(3);
        idle();
        assertEquals(List.of("watchVideoSkip(3)"), GameNative.received);
        GameNative.received.clear();
        MobileAds.viewer = MobileAds.LEAVES_APP_THEN_CLOSES;
        Admob.showRewardedVideo(4);
        idle();
        assertEquals(List.of("watchVideoSucc(4)"), GameNative.received);
    }

    @Test
    public void videoNotYetLoadedIsNotShown() {
        Admob.AdmobRewarded();
        // Without an idle the load just started is unanswered, so this show finds nothing loaded
        // and the game hears nothing.
        Admob.showRewardedVideo(2);
        idle();
        assertTrue(GameNative.received.isEmpty());
        assertTrue(Admob.mRewardedVideoAd.isLoaded());
    }

    @Test
    public void failedLoadsAreTriedAgainEvery30sFiveTimesAtMost() {
        MobileAds.failLoads = true;
        ShadowLog.clear();
        Admob.initAdmob(controller.get());
        for (int tries = 1; tries <= 6; tries++) {
            idle();
            for (String unit : UNITS) {
                // Round n expects min(n, 5) loads per unit: the first from initAdmob, then one
                // retry per 30 s step; round 6 expecting 5 shows no load follows the fifth
                // failure.
                assertEquals(unit, Math.min(tries, 5), logged("Ads", "load " + unit));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
    }

    @Test
    public void eachInterstitialShowsItsOwnUnitOnceLoaded() {
        ShadowLog.clear();
        for (int i = 0; i < 2; i++) {
            // Second round shows nothing: show clears loaded and the reload answers only on idle.
            Admob.showInterstitial();
            Admob.showOpenScreenInterstitial();
            Admob.showExitLevelInterstitial();
        }
        for (int i = 1; i < UNITS.length; i++) {
            assertEquals(UNITS[i], 1, logged("Ads", "show " + UNITS[i]));
        }
        idle();
        assertTrue(Admob.mInterstitialAd.isLoaded());
        assertTrue(Admob.mOpenScreenInterstitialAd.isLoaded());
        assertTrue(Admob.mExitLevelInterstitialAd.isLoaded());
    }

    @Test
    public void bannerShowsAndHidesOnTheScreen() {
        assertSame(controller.get().findViewById(android.R.id.content), Admob.mAdView.getParent());
        Admob.showBanner(false);
        idle();
        assertEquals(View.INVISIBLE, Admob.mAdView.getVisibility());
        Admob.showBanner(true);
        idle();
        assertEquals(View.VISIBLE, Admob.mAdView.getVisibility());
    }
}
