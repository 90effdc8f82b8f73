// Stand-in for the game's C++ side, which implements the native methods that the Java side
// calls: Robolectric shadows route each call here; it is printed and kept in `received`.
package org.cocos2dx.lib;

import com.eldalin.cathome.Admob;
import com.eldalin.cathome.AppActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class GameNative {
    public static final List<String> received = new ArrayList<>();

    static void receive(String call) {
        System.out.println("game received " + call);
        received.add(call);
    }

    @Implements(AppActivity.class)
    public static class AppActivityNative extends ShadowActivity {
        @Implementation
        protected static void paySucc(String val) {
            receive("paySucc(" + val + ")");
        }
    }

    @Implements(Admob.class)
    public static class AdmobNative {
        @Implementation
        protected static void watchVideoSkip(int id) {
            receive("watchVideoSkip(" + id + ")");
        }

        @Implementation
        protected static void watchVideoSucc(int id) {
            receive("watchVideoSucc(" + id + ")");
        }
    }
}
