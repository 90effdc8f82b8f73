/*
 * Thin wrappers that forward player level, level start, finish and failure, and custom events to
 * the Umeng game agent, which AppActivity.onCreate initialises. SendEvent also needs
 * AppActivity.APPcontext to be set.
 */
package com.eldalin.cathome;

import com.umeng.analytics.game.UMGameAgent;

public class Umeng {
    public static void setLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    public static void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    public static void FinistLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    public static void FailLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    public static void SendEvent(String event) {
        UMGameAgent.onEvent(AppActivity.APPcontext, event);
    }
}
