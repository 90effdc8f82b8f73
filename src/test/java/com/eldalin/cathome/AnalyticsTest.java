/*
 * Checks each analytics wrapper by what its SDK leaves: AppsFlyer and Facebook log from their own
 * threads, so loggedWith polls; the Firebase stub logs sorted values; Umeng is read from its
 * preferences.
 */
package com.eldalin.cathome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class AnalyticsTest extends AppTest {
    /** The first message logged by the SDKs that holds all the texts, waiting for their threads up to 10 s. */
    static String loggedWith(String... texts) throws InterruptedException {
        // Thread.sleep is in the update step, so each round first idles the main looper for work
        // SDK threads posted, then rescans from the oldest log.
        for (int wait = 0; wait < 100; wait++, Thread.sleep(100)) {
            idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (Arrays.stream(texts).allMatch(item.msg::contains)) {
                    return item.msg;
                }
            }
        }
        throw new AssertionError("nothing logged with " + Arrays.toString(texts));
    }

    /** The event values that AppsFlyer sends with the named event, as JSON. */
    static JSONObject appsFlyerEvent(String name) throws Exception {
        // The line is data: followed by JSON, which substring(6) keeps; eventValue is a JSON
        // string within it, parsed again, {} when absent.
        JSONObject data = new JSONObject(loggedWith("data: {", "\"eventName\":\"" + name + "\"").substring(6));
        return new JSONObject(data.optString("eventValue", "{}"));
    }

    /** The app event that the Facebook SDK created under that name, as JSON. */
    static JSONObject facebookEvent(String name) throws Exception {
        String created = loggedWith("Created app event '{", "\"_eventName\":\"" + name + "\"");
        // From the first { to the last }, inclusive.
        return new JSONObject(created.substring(created.indexOf('{'), created.lastIndexOf('}') + 1));
    }

    @Test
    public void appsFlyerEventsReachTheSdkWithTheirValues() throws Exception {
        AppsFlyerLib.getInstance().setDebugLog(true);
        AppsFlyer.AFSendLevel("level_up", "3", "2");
        JSONObject level = appsFlyerEvent("level_up");
        assertEquals("3", level.get("Lv"));
        assertEquals("2", level.get("day"));
        AppsFlyer.AFAnalyticMoney("gems", 5);
        JSONObject money = appsFlyerEvent("gems");
        // Compared as the integer 5: revenue goes as a number.
        assertEquals(5, money.get("af_revenue"));
        assertEquals("gems", money.get("af_content_type"));
        assertEquals("USD", money.get("af_currency"));
        AppsFlyer.AFAnalyticDailyevel("7");
        assertEquals("7", appsFlyerEvent("Dailyevel").get("day"));
        // The daily event also sends an event named by the day itself, with no values.
        assertEquals(0, appsFlyerEvent("7").length());
    }

    @Test
    public void facebookEventsCarryTheirValue() throws Exception {
        FacebookSdk.setIsDebugEnabled(true);
        // Facebook logs created app events only with debug on and this behavior added.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FaceBookEvent.FBEvent("level_up", "lv", 3);
        FaceBookEvent.FBEvent("share", "from", "shop");
        FaceBookEvent.FBEvent("open");
        assertEquals("3", facebookEvent("level_up").get("lv"));
        assertEquals("shop", facebookEvent("share").get("from"));
        // An event with no value holds only keys starting with _, which the SDK adds.
        facebookEvent("open").keys().forEachRemaining(key -> assertTrue(key, key.startsWith("_")));
    }

    @Test
    public void firebaseLogsEventsWithTheirValues() {
        Firebase.FBAnalyticsLevel("level_up", "3", "2");
        Firebase.FBAnalyticWatchVideo("shop");
        // The stub sorts values by key, so Lv comes before day.
        assertEquals(1, logged("FirebaseAnalytics", "logEvent level_up {Lv=3, day=2}"));
        assertEquals(1, logged("FirebaseAnalytics", "logEvent WatchVideo {position=shop}"));
    }

    @Test
    public void umengRecordsLevelsAndEvents() {
        Umeng.startLevel("3");
        Umeng.FinistLevel("3");
        Umeng.FailLevel("4");
        Umeng.SendEvent("share");
        Umeng.setLevel(5);
        // Only setLevel leaves a trace to read back; the other calls pass if they do not throw.
        assertEquals("5", AppActivity.APPcontext.getSharedPreferences("umeng_general_config", 0).getString("userlevel", null));
    }
}
