// Stand-in for the engine's start: launches AppActivity under Robolectric, then plays the game's
// part: each line on standard input is a JNI call `Class.method arg...` on com.eldalin.cathome.
package org.cocos2dx.lib;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.eldalin.cathome.AppActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxLauncher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Cocos2dxLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ActivityController<AppActivity> controller = launch();
        System.out.println("ready: " + AppActivity.APPcontext.getPackageName() + " " + AppActivity.getGameVersion());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (!words[0].isEmpty()) {
                call(words);
            }
        }
        controller.pause().stop().destroy();
    }

    /** Starts the app as Android would: the manifest's content providers, then AppActivity. */
    public static ActivityController<AppActivity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void call(String[] words) throws Exception {
        String name = words[0].substring(words[0].lastIndexOf('.') + 1);
        try {
            for (Method method : Class.forName("com.eldalin.cathome." + words[0].replaceFirst("\\.[^.]*$", "")).getMethods()) {
                Object[] args = convert(method, words);
                if (args != null && method.getName().equals(name)) {
                    Object result = method.invoke(null, args);
                    shadowOf(Looper.getMainLooper()).idle();
                    System.out.print(method.getReturnType() == void.class ? "" : result + "\n");
                    return;
                }
            }
        } catch (ClassNotFoundException e) {
            // reported below
        } catch (InvocationTargetException e) {
            System.out.println("error: " + words[0] + " threw " + e.getCause());
            return;
        }
        System.out.println("error: no such call: " + String.join(" ", words));
    }

    /** The line's arguments as the static method's parameter types, or null when they don't fit. */
    private static Object[] convert(Method method, String[] words) {
        Class<?>[] types = method.getParameterTypes();
        if (!Modifier.isStatic(method.getModifiers()) || types.length != words.length - 1) {
            return null;
        }
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String word = words[i + 1];
            if (types[i] == int.class && !word.matches("-?\\d+")) {
                return null;
            }
            args[i] = types[i] == int.class ? (Object) Integer.valueOf(word)
                    : types[i] == boolean.class ? (Object) Boolean.valueOf(word) : word;
        }
        return args;
    }
}
