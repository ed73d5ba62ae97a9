package com.zentafen.merge.hexagon.popruby;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zentafen.merge.hexagon.popruby.protocol.CocosNativeCallAndroid;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.ScreenUtil;

/** Runs the app as Android does: Robolectric creates App, a test launches MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected App app;

    @Before
    public void holdBackTheDirector() {
        app = (App) RuntimeEnvironment.getApplication();
        AppSettings.debugMode = false;
    }

    protected MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches MainActivity and reports the director ready, as the engine does. */
    protected MainActivity launchReady() {
        MainActivity activity = launch();
        CocosNativeCallAndroid.directorInitSuccess_popruby();
        idle();
        return activity;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static boolean logged(String tag, String part) {
        for (String message : logs(tag)) {
            if (message.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The preferences that ScreenUtil keeps, where the app's own code stores its values. */
    protected SharedPreferences prefs() throws Exception {
        Field field = ScreenUtil.class.getDeclaredField("preferences");
        field.setAccessible(true);
        SharedPreferences preferences = (SharedPreferences) field.get(null);
        return preferences != null ? preferences : PreferenceManager.getDefaultSharedPreferences(app);
    }
}
