/*
 * Logs events to the Facebook app events logger; FBInit must run before any FBEvent, since each
 * overload uses the static logger it creates. AppActivity.onCreate calls FBInit.
 */
package com.eldalin.cathome;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FaceBookEvent {
    public static AppEventsLogger logger;

    public static void FBInit(){
        logger = AppEventsLogger.newLogger(AppActivity.APPactivity);
    }

    //向服务器发送事件请求
    public static void FBEvent(String eventType) {
        Bundle bundle = new Bundle();
        logger.logEvent(eventType, bundle);
    }

    public static void FBEvent(String eventType,String Val1,String Val2) {
        Bundle bundle = new Bundle();
        // Val1 is the parameter key and Val2 its value, so each call carries exactly one
        // parameter.
        bundle.putString(Val1,Val2);
        logger.logEvent(eventType, bundle);
    }

    public static void FBEvent(String eventType,String Val1,int Val2) {
        Bundle bundle = new Bundle();
        bundle.putInt(Val1,Val2);
        logger.logEvent(eventType, bundle);
    }
}
