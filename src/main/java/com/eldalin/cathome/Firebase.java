/*
 * Logs game events to Firebase Analytics through the instance AppActivity.onCreate stores in
 * mFirebaseAnalytics; each method builds a Bundle of named parameters and logs one event. Any call
 * made before onCreate sets that field finds it null.
 */
package com.eldalin.cathome;

import android.os.Bundle;

public class Firebase {

    /**
     * The event name is the caller's Val; P1 and P2 go under "Lv" and "day", matching the
     * AppsFlyer level event.
     */
    public static void FBAnalyticsLevel(String Val,final String P1,final String P2){
        Bundle data = new Bundle();
        data.putString("Lv", P1);
        data.putString("day", P2);
        AppActivity.mFirebaseAnalytics.logEvent(Val, data);
    }
    public static void FBAnalyticPropss(String Val,int P1,int P2){
        Bundle data = new Bundle();
        data.putInt("Lv", P1);
        data.putInt("num", P2);
        AppActivity.mFirebaseAnalytics.logEvent(Val, data);
    }

    public static void FBAnalyticsEvent(final String parameter) {
        System.out.println("SendLevel  level = " + parameter);
        Bundle data = new Bundle();
        AppActivity.mFirebaseAnalytics.logEvent(parameter, data);
    }
    public static void FBAnalyticWatchVideo(final String P1){
        Bundle data = new Bundle();
        data.putString("position", P1);
        AppActivity.mFirebaseAnalytics.logEvent("WatchVideo", data);
    }
    public static void FBAnalyticDailyevel(final String P1){
        Bundle data = new Bundle();
        data.putString("day", P1);
        AppActivity.mFirebaseAnalytics.logEvent("Dailyevel", data);

    }
    public static void FBAnalyticCoin(String Val,int P1){
        Bundle data = new Bundle();
        data.putInt("coin", P1);
        AppActivity.mFirebaseAnalytics.logEvent(Val, data);
    }
}
