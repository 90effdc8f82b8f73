/*
 * Sends game events to AppsFlyer: initAppsFlyer sets up the SDK with a conversion listener whose
 * callbacks do nothing, and each other method builds a value map and tracks one event. Every
 * method passes AppActivity.APPcontext, so AppActivity.onCreate must have run first.
 */
package com.eldalin.cathome;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyer {
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public static void initAppsFlyer(Application application) {
        AppsFlyerConversionListener conversionDataListener =
                new AppsFlyerConversionListener() {
                    @Override
                    public void onInstallConversionDataLoaded(Map<String, String> map) {

                    }

                    @Override
                    public void onInstallConversionFailure(String s) {

                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {

                    }

                    @Override
                    public void onAttributionFailure(String s) {

                    }
                };

        // Init uses the context stored by the activity, while tracking starts on the Application.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, AppActivity.APPcontext);
        AppsFlyerLib.getInstance().startTracking(application);
    }

    //向服务器发送事件请求
    public static void AFEvent(String eventType) {
        Map<String, Object> eventValue = new HashMap<>();
        // The event name doubles as both key and value: AFEvent("x") sends event "x" with {"x":
        // "x"}.
        eventValue.put(eventType, eventType);
        AppsFlyerLib.getInstance().trackEvent(AppActivity.APPcontext, eventType, eventValue);
    }

    /**
     * The event is named by level; P1 and P2 go under "Lv" and "day".
     */
    public static void AFSendLevel(String level,String P1,String P2) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("Lv", P1);
        eventValue.put("day", P2);
        AppsFlyerLib.getInstance().trackEvent(AppActivity.APPcontext, level, eventValue);
    }

    public static void AFSendLevelSkill(String level,int P1,int P2) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("Lv", P1);
        eventValue.put("num", P2);
        AppsFlyerLib.getInstance().trackEvent(AppActivity.APPcontext, level, eventValue);
    }

    public static void AFAnalyticWatchVideo(String P1){
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("position", P1);
        AppsFlyerLib.getInstance().trackEvent(AppActivity.APPcontext, "WatchVideo", eventValue);
    }

    public static void AFAnalyticDailyevel(String P1){
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("day", P1);
        AppsFlyerLib.getInstance().trackEvent(AppActivity.APPcontext, "Dailyevel", eventValue);
        // Two events go out: "Dailyevel" carrying the day, and a second event named by the day
        // string itself with no values.
        AppsFlyerLib.getInstance().trackEvent(AppActivity.APPcontext, P1, null);
    }

    public static void AFAnalyticCoin(String level,int P1){
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("coin", P1);
        AppsFlyerLib.getInstance().trackEvent(AppActivity.APPcontext, level, eventValue);
    }

    public static void AFAnalyticMoney(String level,int P1){
        Map<String, Object> eventValue = new HashMap<>();
        // Revenue is sent as a whole number of US dollars, with the event name also stored as the
        // content type.
        eventValue.put("af_revenue", P1);
        eventValue.put("af_content_type", level);
        eventValue.put("af_currency", "USD");
        AppsFlyerLib.getInstance().trackEvent(AppActivity.APPcontext, level, eventValue);
    }

}
