/*
 * Launches the app before each test with the ad stub reset, destroys it after, and offers helpers
 * to run the main looper and count log lines.
 */
package com.eldalin.cathome;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.lib.Cocos2dxLauncher;
import org.cocos2dx.lib.GameNative;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as the README's start does; the game's receipts start empty. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<AppActivity> controller;

    @Before
    public void launch() throws Exception {
        // These stub switches are static and outlive a test, and launch already starts loads, so
        // reset them first.
        MobileAds.failLoads = false;
        MobileAds.viewer = MobileAds.WATCHES_TO_END;
        controller = Cocos2dxLauncher.launch();
        // Drops whatever the start sent to the game.
        GameNative.received.clear();
    }

    @After
    public void destroy() {
        // A test may have destroyed it already.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
    }
}
