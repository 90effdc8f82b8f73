/*
 * Checks what AppActivity's start sets up, every SDK plus full-screen flags and the display-cutout
 * mode, how pause, resume and destroy reach the ads and billing, and the small static helpers for
 * version, network and logging.
 */
package com.eldalin.cathome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;

import com.facebook.FacebookSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StartTest extends AppTest {
    /**
     * Immersive sticky full screen; compared with equals, so no other flag may be set.
     */
    static final int FULL_SCREEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    @Test
    public void startSetsUpEverySdkFullScreen() {
        AppActivity activity = controller.get();
        assertEquals(1, logged("GoogleBillingUtil", "connected"));
        assertTrue(Admob.isRewardedVideo());
        assertTrue(Admob.mInterstitialAd.isLoaded());
        assertEquals(1, logged("AppsFlyer_4.8.13", "Initializing AppsFlyer SDK: (v4.8.13.388)"));
        assertTrue(FacebookSdk.isInitialized());
        assertTrue(UMConfigure.getInitStatus());
        assertNotNull(AppActivity.mFirebaseAnalytics);
        assertEquals(FULL_SCREEN, activity.getWindow().getDecorView().getSystemUiVisibility());
        // Short edges lets the window draw into a display cutout on the short sides.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void lifecycleDrivesAdsAndBilling() {
        View decor = controller.get().getWindow().getDecorView();
        // Cleared so that only the resume below can set the flags again.
        decor.setSystemUiVisibility(0);
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(FULL_SCREEN, decor.getSystemUiVisibility());
        controller.pause().stop().destroy();
        // Two pauses: one from pause().resume() and one from the final pause; the resume count is
        // 1 because the log was cleared after the launch's resume.
        assertEquals(2, logged("Ads", "pause YOUR_ADMOB_REWARDED_UNIT_ID"));
        assertEquals(1, logged("Ads", "resume YOUR_ADMOB_REWARDED_UNIT_ID"));
        assertEquals(1, logged("Ads", "destroy YOUR_ADMOB_REWARDED_UNIT_ID"));
        assertEquals(1, logged("GoogleBillingUtil", "disconnected"));
    }

    @Test
    public void versionIsTheManifests() {
        assertEquals("1.0", AppActivity.getVerName());
        assertEquals("1.0", AppActivity.getGameVersion());
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        assertTrue(AppActivity.isNetAvaliable());
        ConnectivityManager connectivity = (ConnectivityManager) AppActivity.APPcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check must fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(AppActivity.isNetAvaliable());
    }

    @Test
    public void buglyReportsAreInitialised() {
        // Bugly keeps the app id that the start gave it.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void showLogPrintsTheMessage() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Printing is captured by swapping System.out, restored in finally so a failure does not
        // leave it redirected.
        System.setOut(new PrintStream(printed, true));
        try {
            Admob.showLog("hello");
        } finally {
            System.setOut(out);
        }
        assertEquals("showlog :hello" + System.lineSeparator(), printed.toString());
    }
}
