/*
 * Base for the app's tests. Robolectric creates App before each test, and @Before resets the
 * static director flag. Subclasses then launch MainActivity, optionally report the director ready,
 * and inspect results through ShadowLog, the app's preferences, or the exit status caught by
 * exitStatusOf.
 */
package com.zentafen.merge.hexagon.popruby;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zentafen.merge.hexagon.popruby.protocol.CocosNativeCallAndroid;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.ScreenUtil;

/** Runs the app as Android does: Robolectric creates App, a test launches MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Scripts sent to the game are logged under this tag, so counting its logs counts the scripts.
     */
    protected static final String BRIDGE = org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.TAG;
    protected App app;
    protected ActivityController<MainActivity> controller;

    /**
     * Static state lives on between tests, so each one starts with the director not ready, as at a
     * real launch.
     */
    @Before
    public void holdBackTheDirector() {
        app = (App) RuntimeEnvironment.getApplication();
        AppSettings.directorReady = false;
    }

    protected MainActivity launch() {
        // setup() runs create, start, postCreate, resume and makes the activity visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Launches MainActivity and reports the director ready, as the engine does. */
    protected MainActivity launchReady() {
        MainActivity activity = launch();
        // The ready call posts work to the main looper, such as the mask fade, which idle then
        // runs.
        CocosNativeCallAndroid.directorInitSuccess_popruby();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs the main-looper tasks due within the next second; anything posted further ahead
        // still waits.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Runs the action with System.exit turned into an exception; answers the exit status asked for, or -1. */
    protected static int exitStatusOf(Runnable action) {
        // A one-element array lets the anonymous manager record the status; -1 stays when exit is
        // never asked for.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, or installing the manager would block the test's own
            // calls.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                // Throwing keeps the JVM alive after the status has been recorded.
                throw new SecurityException("exit " + exitStatus);
            }
        });
        try {
            action.run();
        } finally {
            // Restored in finally so later tests run without the exit trap even when the action
            // throws.
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    /**
     * Messages come back in logging order, which lets tests index into them.
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * True when any message under the tag contains the part as a substring.
     */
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
        // Reads ScreenUtil's private static field by reflection and falls back to the default
        // preferences while ScreenUtil has not set it.
        Field field = ScreenUtil.class.getDeclaredField("preferences");
        field.setAccessible(true);
        SharedPreferences preferences = (SharedPreferences) field.get(null);
        return preferences != null ? preferences : PreferenceManager.getDefaultSharedPreferences(app);
    }
}
